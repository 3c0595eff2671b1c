/*
 * Base fragment that wires Hilt injection into ServiceTypeInfoFragment. On attach it wraps the
 * host context, checks that the fragment has not been moved to a different activity, and injects
 * the fragment once through a component taken from a lazily built FragmentComponentManager. The
 * wrapped context is also used for layout inflation and returned from getContext, and view models
 * get Hilt's default factory.
 */
package co.meldelia.presentation.servicetype;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_ServiceTypeInfoFragment extends Fragment implements GeneratedComponentManagerHolder {
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  /**
   * Set before the inject call, so that repeated onAttach calls inject at most once per fragment
   * instance.
   */
  public boolean injected = false;

  /**
   * Volatile because componentManager creates it with double-checked locking on
   * componentManagerLock.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean needsContextFix;

  /**
   * The wrapper is built only once; later calls keep the first wrapper even if the base context
   * has changed.
   */
  public final void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);

      needsContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Activity activity) {

    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
    // A fragment reattached to a new activity would still hold a wrapper around the old one, so a
    // different activity fails this check with an IllegalStateException.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((ServiceTypeInfoFragment_GeneratedInjector) generatedComponent()).injectServiceTypeInfoFragment( (ServiceTypeInfoFragment)  this);
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach( context );
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((ServiceTypeInfoFragment_GeneratedInjector) generatedComponent()).injectServiceTypeInfoFragment( (ServiceTypeInfoFragment)  this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater( savedInstanceState );
    // Cloning the inflater with the fragment-bound wrapper makes inflated views receive that
    // wrapper as their context rather than the plain host context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager( this);
        }
      }
    }
    return this.componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this,  super.getDefaultViewModelProviderFactory() );
  }

  @Override
  public final Context getContext() {
    // Returns null only while there is no base context and the context-fix flag is off; otherwise
    // it builds the wrapper if needed and returns it.
    if ( super.getContext() == null && !needsContextFix) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }
}
