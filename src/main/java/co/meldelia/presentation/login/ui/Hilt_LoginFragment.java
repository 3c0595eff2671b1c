/*
 * Attaches Hilt injection to LoginFragment. Attaching wraps the base context once, checks that a
 * re-attach comes from the same activity, and injects members through
 * LoginFragment_GeneratedInjector the first time only. A lazily built FragmentComponentManager
 * supplies that injector, while getContext, the inflater and the default ViewModel factory go
 * through Hilt wrappers.
 */
package co.meldelia.presentation.login.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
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
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_LoginFragment<VM extends BaseViewModel, B extends ViewBinding> extends BaseFragment<VM, B> implements GeneratedComponentManagerHolder {
    /**
     * Null until the first injectIfNecessary call; later calls reuse it, so it wraps the first
     * base context seen.
     */
    public ContextWrapper componentContext;
    public boolean contextFixApplied;
    public volatile FragmentComponentManager fragmentComponentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Set before the injector runs, so members are injected at most once per instance.
     */
    public boolean injected = false;

    public Hilt_LoginFragment() {
        super(R.layout.fragment_login);
    }

    // Creates the Hilt context wrapper once.
    public final void injectIfNecessary() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // With no base context and contextFixApplied false, null is returned without building a
        // wrapper. contextFixApplied can only be true once the wrapper exists, so in that case the
        // stored wrapper is returned even after the base context is gone.
        if (super.getContext() == null && !this.contextFixApplied) {
            return null;
        }
        injectIfNecessary();
        return this.componentContext;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // On a repeated attach, the wrapped context must resolve to the same activity; otherwise
        // checkState fails with the message shown.
        Preconditions.checkState(this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNecessary();
        // The wrapper is already in place when members are injected, and the cast to LoginFragment
        // requires this instance to be a LoginFragment.
        if (!this.injected) {
            this.injected = true;
            ((LoginFragment_GeneratedInjector) generatedComponent()).injectLoginFragment((LoginFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        injectIfNecessary();
        // This overload has no same-activity check; it only wraps and injects.
        if (!this.injected) {
            this.injected = true;
            ((LoginFragment_GeneratedInjector) generatedComponent()).injectLoginFragment((LoginFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (this.fragmentComponentManager == null) {
            // The volatile read avoids the lock once the field is set; the second check under the
            // lock stops two concurrent first calls from building two managers.
            synchronized (this.componentManagerLock) {
                if (this.fragmentComponentManager == null) {
                    this.fragmentComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.fragmentComponentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
