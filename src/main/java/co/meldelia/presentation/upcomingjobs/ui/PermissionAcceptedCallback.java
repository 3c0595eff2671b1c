/*
 * Receives the runtime-permission library's accepted callback and takes no action; the
 * PermissionResult argument is never read, so the call has no side effect.
 */
package co.meldelia.presentation.upcomingjobs.ui;

import com.github.florent37.runtimepermission.PermissionResult;
import com.github.florent37.runtimepermission.callbacks.AcceptedCallback;

public final class PermissionAcceptedCallback implements AcceptedCallback {

    @Override
    public final void onAccepted(PermissionResult permissionResult) {
        //The permission was accepted by the user.
    }
}
