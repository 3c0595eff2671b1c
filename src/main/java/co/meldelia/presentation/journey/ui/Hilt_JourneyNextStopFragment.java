/*
 * Hooks a BaseFragment subclass into Hilt. Whichever onAttach overload runs first builds a Hilt
 * context wrapper around the host context and then injects JourneyNextStopFragment once from the
 * fragment component. That component comes from a component manager created lazily under a lock.
 * The same wrapper backs getContext() and the cloned layout inflater, and view models come from
 * Hilt's default factories layered over the BaseFragment factory.
 */
package co.meldelia.presentation.journey.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import co.meldelia.presentation.common.BaseFragment;
import co.meldelia.presentation.common.BaseViewModel;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_JourneyNextStopFragment<VM extends BaseViewModel, B extends ViewBinding> extends BaseFragment<VM, B> implements GeneratedComponentManagerHolder {
  /**
   * Volatile so the unlocked first check in componentManager() never sees a half-built manager.
   */
  public volatile FragmentComponentManager componentManager;

  public ContextWrapper componentContext;

  /**
   * Read with the wrapper; when true, getContext() still returns the wrapper after the host
   * context is gone.
   */
  public boolean disableGetContextFix;

  public final Object componentManagerLock = new Object();

  /**
   * Marks injection as done before it runs, so a second onAttach overload skips it.
   */
  public boolean injected = false;

  public final void ensureContextWrapper() {
    // The wrapper and flag are created only once and are never rebuilt on later attaches.
    if (componentContext == null) {
      Context context = super.getContext();
      componentContext = FragmentComponentManager.createContextWrapper(context, this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @CallSuper
  @Override
  @MainThread
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentContext = this.componentContext;
    // A wrapper from an earlier attach must belong to this activity, or the state check fails with
    // the given message.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      // Fails with ClassCastException unless the component implements this injector and this is a
      // JourneyNextStopFragment.
      JourneyNextStopFragment_GeneratedInjector injector = (JourneyNextStopFragment_GeneratedInjector) generatedComponent();
      injector.injectJourneyNextStopFragment((JourneyNextStopFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone uses a Hilt wrapper so views inflated here can reach the fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      // Only one thread at a time enters; the second check stops a second manager being made.
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return this.componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public Hilt_JourneyNextStopFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  @CallSuper
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      JourneyNextStopFragment_GeneratedInjector injector = (JourneyNextStopFragment_GeneratedInjector) generatedComponent();
      injector.injectJourneyNextStopFragment((JourneyNextStopFragment) this);
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory handles Hilt view models and delegates others to the BaseFragment factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Context getContext() {
    // Null is returned only while detached with the fix enabled; otherwise the cached wrapper
    // comes back.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    ensureContextWrapper();
    return componentContext;
  }
}
