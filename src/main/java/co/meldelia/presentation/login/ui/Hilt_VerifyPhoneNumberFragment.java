/*
 * Hooks Hilt injection into VerifyPhoneNumberFragment, a BaseComposeFragment built on the
 * fragment_verify_phone_number layout. Attaching wraps the base context once, guards against
 * re-attachment to another activity, and injects through
 * VerifyPhoneNumberFragment_GeneratedInjector only on the first attach. A FragmentComponentManager
 * built on first use provides the component, and getContext, the inflater and the default
 * ViewModel factory all hand out Hilt-wrapped versions.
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
import co.meldelia.presentation.common.BaseComposeFragment;
import co.meldelia.presentation.common.BaseViewModel;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_VerifyPhoneNumberFragment<VM extends BaseViewModel, B extends ViewBinding> extends BaseComposeFragment<VM, B> implements GeneratedComponentManagerHolder {
    /**
     * Remains null until injectIfNecessary first runs, then holds that wrapper for the life of the
     * instance.
     */
    public ContextWrapper componentContext;
    public boolean contextFixApplied;
    public volatile FragmentComponentManager fragmentComponentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Flipped to true before injection starts, which limits injection to one run per instance.
     */
    public boolean injected = false;

    public Hilt_VerifyPhoneNumberFragment() {
        super(R.layout.fragment_verify_phone_number);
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
        // Returns null only when the base context is null and contextFixApplied is false.
        // contextFixApplied can only be true once a wrapper exists, so in every other case the
        // stored wrapper comes back.
        if (super.getContext() == null && !this.contextFixApplied) {
            return null;
        }
        injectIfNecessary();
        return this.componentContext;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // If a wrapper already exists, the activity found from it must be the activity now passed
        // in, or checkState fails.
        Preconditions.checkState(this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNecessary();
        // The wrapper exists before the cast and the injection, and the cast to
        // VerifyPhoneNumberFragment fails for any other subclass.
        if (!this.injected) {
            this.injected = true;
            ((VerifyPhoneNumberFragment_GeneratedInjector) generatedComponent()).injectVerifyPhoneNumberFragment((VerifyPhoneNumberFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        injectIfNecessary();
        // No activity comparison is made on this path before wrapping and injecting.
        if (!this.injected) {
            this.injected = true;
            ((VerifyPhoneNumberFragment_GeneratedInjector) generatedComponent()).injectVerifyPhoneNumberFragment((VerifyPhoneNumberFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater carries a Hilt wrapper around the original, so inflated views see
        // the wrapped context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (this.fragmentComponentManager == null) {
            // A second null check inside the lock keeps two threads arriving together from each
            // creating a manager.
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
