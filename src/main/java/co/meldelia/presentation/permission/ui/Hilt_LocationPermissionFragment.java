/*
 * Base for LocationPermissionFragment that extends BaseFragment with the
 * fragment_location_permission layout and hooks it into a fragment component. Both attach
 * overloads create the ContextWrapper once and inject once. The inflater and getContext return
 * contexts wrapped around this fragment, and the component manager is created lazily behind
 * componentLock.
 */
package co.meldelia.presentation.permission.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import co.meldelia.driversapp.R;
import co.meldelia.presentation.common.BaseFragment;
import co.meldelia.presentation.common.BaseViewModel;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_LocationPermissionFragment<VM extends BaseViewModel, B extends ViewBinding> extends BaseFragment<VM, B> implements GeneratedComponentManagerHolder {
  public Hilt_LocationPermissionFragment() {
      super(R.layout.fragment_location_permission);
  }

  public ContextWrapper contextWrapper;

  public boolean contextFixApplied;

  /**
   * Volatile, so a thread that passes the unlocked null check in componentManager never sees a
   * partly built manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  @Override

  public final void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    // The wrapper is built only once, so reattaching to a different activity would leave it
    // pointing at the old one; this check fails in that case.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }

  @Override

  public final void onAttach(@NonNull Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @NonNull
  @Override

  public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    // The clone carries a context wrapped around this fragment, so views it inflates get a context
    // tied to this fragment.
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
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
    return componentManager().generatedComponent();
  }

  @Override
  @NonNull
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void ensureContextWrapper() {
    // The wrapper and the contextFixApplied flag are both set only on a call made while
    // contextWrapper is null; later calls leave them as they are.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  protected void inject() {
    if (!injected) {
      // Only a LocationPermissionFragment may extend this class, because this is cast to that type
      // for the injector call.
      injected = true;
      ((LocationPermissionFragment_GeneratedInjector) generatedComponent()).injectLocationPermissionFragment((LocationPermissionFragment) this);
    }
  }

  @Nullable
  @Override
  public final Context getContext() {
    // With contextFixApplied true, the wrapper stays available after detach; otherwise a missing
    // super context yields null.
    if (super.getContext() == null && !contextFixApplied) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }
}
