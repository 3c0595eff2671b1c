/*
 * Hilt base for JourneyPreviewFragment. It extends BaseFragment with the same view-model and
 * binding type parameters and passes fragment_journey_preview to its constructor. It lazily builds
 * a FragmentComponentManager, wraps the host context once on attach and injects the fragment a
 * single time through JourneyPreviewFragment_GeneratedInjector. getContext, layout inflation and
 * the default ViewModel factory all route through Hilt. The attach, context and manager steps
 * share the same fields, and on each attach initializeContext runs before injection.
 */
package co.meldelia.presentation.journey.ui;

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

public abstract class Hilt_JourneyPreviewFragment<VM extends BaseViewModel, B extends ViewBinding> extends BaseFragment<VM, B> implements GeneratedComponentManagerHolder {
    /**
     * First wrapper built by initializeContext; later attaches must map to the same activity
     * through it.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Value of isFragmentGetContextFixDisabled, taken when the wrapper is built; it decides
     * whether getContext may return null.
     */
    public boolean fragmentGetContextFixed;
    /**
     * volatile pairs with the locked recheck in componentManager so a partly constructed manager
     * is never seen.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Becomes true just before the first injection and is never reset.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
        // Throws with this message when a fragment comes back attached to another activity while
        // its old wrapper is still held.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        if (!this.injected) {
            // The cast requires this instance to be a JourneyPreviewFragment; the flag is raised
            // first so injection is not repeated.
            this.injected = true;
            ((JourneyPreviewFragment_GeneratedInjector) generatedComponent()).injectJourneyPreviewFragment((JourneyPreviewFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        // onAttach(Context) in AndroidX calls onAttach(Activity) from super when an activity hosts
        // the fragment, so by this point injected is usually already true.
        if (!this.injected) {
            this.injected = true;
            ((JourneyPreviewFragment_GeneratedInjector) generatedComponent()).injectJourneyPreviewFragment((JourneyPreviewFragment) this);
        }
    }

    public final void initializeContext() {
        // Runs its body only once per instance; super.getContext supplies the base context for
        // both the wrapper and the flag.
        if (this.contextWrapper == null) {
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.fragmentGetContextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // For example, a detached fragment with the flag false gets null here instead of a wrapper
        // around a null context.
        if (super.getContext() == null && !this.fragmentGetContextFixed) {
            return null;
        }
        initializeContext();
        return this.contextWrapper;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Gives inflated views a FragmentContextWrapper built from the superclass inflater.
        return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Checks first without the lock for speed, then rechecks under the lock so concurrent
        // callers create only one manager.
        if (this.componentManager == null) {
            Object lock = this.componentManagerLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        // Calls componentManager first, so the manager exists before its component is requested.
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the BaseFragment default factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public Hilt_JourneyPreviewFragment() {
        // Passes the journey preview layout id up to BaseFragment.
        super(R.layout.fragment_journey_preview);
    }
}
