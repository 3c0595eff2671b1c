/*
 * Handles a refused location permission request from the runtime-permission library by writing an
 * info-level line through Timber, without changing any state.
 */
package co.meldelia.presentation.upcomingjobs.ui;

import com.github.florent37.runtimepermission.PermissionResult;
import com.github.florent37.runtimepermission.callbacks.DeniedCallback;

import timber.log.Timber;

public final class LocationPromptDeniedCallback implements DeniedCallback {
    @Override
    public final void onDenied(PermissionResult permissionResult) {
        Timber.i("Location prompt declined.");
    }
}
