/*
 * Hilt base class that ScannerFragment extends so it can be injected. On attach, it wraps the host
 * context and creates the per-fragment component manager on first use. It then runs the generated
 * injector once. getContext and the cloned layout inflater both hand out the wrapped context, so
 * lookups made through them reach the fragment component. The default view-model factory is
 * replaced with Hilt's.
 */
package co.meldelia.presentation.qrcode;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import co.meldelia.driversapp.R;
import co.meldelia.presentation.common.BaseFragment;
import co.meldelia.presentation.common.BaseViewModel;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_ScannerFragment<VM extends BaseViewModel, B extends ViewBinding> extends BaseFragment<VM, B>
    implements GeneratedComponentManagerHolder {
  /**
   * Created on first attach and then kept; the check in onAttach(Activity) uses it to detect
   * reattachment to a different activity.
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  /**
   * Guards injection so it runs once per instance, even when both onAttach overloads run for the
   * same attach.
   */
  public boolean componentInjected = false;

  public boolean needsContextFix_ScannerFragment;

  public Hilt_ScannerFragment() {
    // Passes the scanner layout id up to BaseFragment's constructor.
    super(R.layout.fragment_scanner);
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Throws IllegalStateException when a wrapper already exists for another activity, meaning
    // this fragment instance was kept across an activity change.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    if (!componentInjected) {
      componentInjected = true;
      ((ScannerFragment_GeneratedInjector) generatedComponent()).injectScannerFragment((ScannerFragment) this);
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    if (!componentInjected) {
      componentInjected = true;
      ((ScannerFragment_GeneratedInjector) generatedComponent()).injectScannerFragment((ScannerFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      Context realContext = super.getContext();
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(realContext, this);
      // Stored so that getContext can keep returning the wrapper after detach when the platform
      // flag reports the context fix as disabled.
      needsContextFix_ScannerFragment = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // When detached and the flag is false, this returns null like a plain fragment instead of a
    // stale wrapper.
    if (super.getContext() == null && !needsContextFix_ScannerFragment) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked creation: the volatile field lets the fast path skip the lock, and the second
    // check inside it stops two racing threads from each building a manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();
}
