/*
 * Hilt base for ReportFormFragment: attaching builds a wrapped context and a lazily created
 * component manager, then resolves the fragment component once.
 * ReportFormFragment_GeneratedInjector declares no method, so that step injects no fields; it
 * makes the component exist on attach and checks its type. getContext, the layout inflater and the
 * view-model factory all route through Hilt in the same way as in the other fragment bases.
 */
package co.meldelia.presentation.report;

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

public abstract class Hilt_ReportFormFragment extends Fragment implements GeneratedComponentManagerHolder {
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  public boolean componentInjected = false;

  public boolean needsContextFix_ReportFormFragment;

  public volatile FragmentComponentManager componentManager;

  /**
   * Final and assigned in the constructor, so it is set before any lazy component creation can
   * lock on it.
   */
  public final Object componentLock;

  public Hilt_ReportFormFragment() {
    componentLock = new Object();
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Throws IllegalStateException with the given message if an existing wrapper belongs to
    // another activity.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    if (!componentInjected) {
      componentInjected = true;
      // The injector declares no members, so only the component lookup and casts remain.
      ReportFormFragment_GeneratedInjector generatedInjector = (ReportFormFragment_GeneratedInjector) generatedComponent();
      ReportFormFragment reportFormFragment = (ReportFormFragment) this;
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    if (!componentInjected) {
      componentInjected = true;
      // Both casts still run: a component lacking the injector interface, or a subclass that is
      // not a ReportFormFragment, throws ClassCastException here.
      ReportFormFragment_GeneratedInjector generatedInjector = (ReportFormFragment_GeneratedInjector) generatedComponent();
      ReportFormFragment reportFormFragment = (ReportFormFragment) this;
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater around a context that wraps both the inflater and this fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final void ensureContextWrapper() {
    // Builds the wrapper once; later calls, including those from getContext, reuse it.
    if (contextWrapper == null) {
      Context realContext = super.getContext();
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(realContext, this);
      needsContextFix_ReportFormFragment = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Returns null after detach unless the fix-disabled flag was true when the wrapper was made.
    if (super.getContext() == null && !needsContextFix_ReportFormFragment) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt wraps the fragment's own default factory, which it receives as the delegate.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final FragmentComponentManager componentManager() {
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
    // Same double-checked lazy creation as componentManager(), repeated here so that
    // generatedComponent does not call through it.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }
}
