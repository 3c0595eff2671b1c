/*
 * Hooks a BaseFragment subclass into Hilt. Attaching wraps the host context once, then casts the
 * fragment component to the JourneyJustBoardFragment injector and injects this fragment a single
 * time. The component manager behind generatedComponent() is created lazily under a lock, and the
 * wrapped context is what getContext() returns and what layout inflation uses. View models are
 * created through Hilt's default factories layered over the BaseFragment factory.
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

public abstract class Hilt_JourneyJustBoardFragment<VM extends BaseViewModel, B extends ViewBinding> extends BaseFragment<VM, B> implements GeneratedComponentManagerHolder {
  public volatile FragmentComponentManager componentManager;

  public ContextWrapper componentContext;

  /**
   * Captured with the wrapper; true lets getContext() return the wrapper after the host context is
   * gone.
   */
  public boolean disableGetContextFix;

  public final Object componentManagerLock = new Object();

  /**
   * Set before injecting so the second onAttach overload does not inject again.
   */
  public boolean injected = false;

  public final void ensureContextWrapper() {
    // Built only once, so the wrapper keeps the first host context for the life of this object.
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
    // An existing wrapper must lead back to this same activity, or the state check fails with the
    // given message.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      // The cast needs the component to implement this injector and this object to be a
      // JourneyJustBoardFragment.
      JourneyJustBoardFragment_GeneratedInjector injector = (JourneyJustBoardFragment_GeneratedInjector) generatedComponent();
      injector.injectJourneyJustBoardFragment((JourneyJustBoardFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get the Hilt wrapper as their context, so they can reach the fragment's
    // component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      // Synchronizing and checking again ensures only one manager is created when threads race.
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

  public Hilt_JourneyJustBoardFragment(int contentLayoutId) {
    // The layout id goes straight through to BaseFragment.
    super(contentLayoutId);
  }

  @Override
  @CallSuper
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      JourneyJustBoardFragment_GeneratedInjector injector = (JourneyJustBoardFragment_GeneratedInjector) generatedComponent();
      injector.injectJourneyJustBoardFragment((JourneyJustBoardFragment) this);
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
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
