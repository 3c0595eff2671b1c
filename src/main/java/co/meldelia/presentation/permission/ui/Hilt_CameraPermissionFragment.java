/*
 * Base DialogFragment that attaches CameraPermissionFragment to a fragment component. Attaching
 * creates one ContextWrapper and runs a one-time injection. getContext and the layout inflater
 * both hand out contexts tied to this fragment, and the component manager is built lazily under a
 * lock.
 */
package co.meldelia.presentation.permission.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_CameraPermissionFragment extends DialogFragment implements GeneratedComponentManagerHolder {
  public Hilt_CameraPermissionFragment() {
      super();
  }

  public ContextWrapper contextWrapper;

  /**
   * Set from FragmentGetContextFix when the wrapper is made; when true, getContext keeps returning
   * the wrapper even after super.getContext() becomes null.
   */
  public boolean contextFixApplied;

  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  @Override

  public final void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    // A second attach is allowed only to the same activity, because the wrapper from the first
    // attach is reused and would still point at the old one.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }

  @Override

  public final void onAttach(@NonNull Context context) {
    // The injected flag makes a repeated inject a no-op, so attaching through both overloads still
    // injects only once.
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @NonNull
  @Override

  public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override

  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the lock is taken only while the field is null, and the inner check
    // stops two threads from each creating a manager.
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

  @Nullable
  @Override
  public final Context getContext() {
    // Before any attach, super has no context and the flag is still false, so null is returned.
    if (super.getContext() == null && !contextFixApplied) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      // The injector declares no members, so only the component is cast and null-checked.
      ((CameraPermissionFragment_GeneratedInjector) generatedComponent()).getClass();
    }
  }
}
