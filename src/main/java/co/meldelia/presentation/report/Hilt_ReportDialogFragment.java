/*
 * Hilt base for ReportDialogFragment, extending Fragment directly. Attaching wraps the host
 * context, creates the component manager on first use and injects the fragment through
 * ReportDialogFragment_GeneratedInjector once. The wrapped context is what getContext returns and
 * what the cloned layout inflater carries. The default view-model factory is delegated to Hilt.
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

public abstract class Hilt_ReportDialogFragment extends Fragment implements GeneratedComponentManagerHolder {
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  public boolean componentInjected = false;

  public boolean needsContextFix_ReportDialogFragment;

  public volatile FragmentComponentManager componentManager;

  public final Object componentLock;

  public Hilt_ReportDialogFragment() {
    // The lock is created here rather than at its declaration; it must exist before any call to
    // componentManager or generatedComponent.
    componentLock = new Object();
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails when the fragment is attached again to a different activity than the one its existing
    // wrapper was built for.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    // Both overloads check the same flag, so whichever runs first injects and the other skips.
    if (!componentInjected) {
      componentInjected = true;
      ((ReportDialogFragment_GeneratedInjector) generatedComponent()).injectReportDialogFragment((ReportDialogFragment) this);
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    if (!componentInjected) {
      componentInjected = true;
      ((ReportDialogFragment_GeneratedInjector) generatedComponent()).injectReportDialogFragment((ReportDialogFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get a context wrapping both this inflater and this fragment, so view-level
    // lookups can reach the fragment component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      Context realContext = super.getContext();
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(realContext, this);
      // Computed from the real context when the wrapper is created and not refreshed afterwards.
      needsContextFix_ReportDialogFragment = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Once detached, this returns null unless the fix-disabled flag is set; in that case the
    // cached wrapper is still returned.
    if (super.getContext() == null && !needsContextFix_ReportDialogFragment) {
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
    // Repeats componentManager()'s double-checked creation inline instead of calling it; both
    // write the same volatile field under the same lock, so one manager is built.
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
