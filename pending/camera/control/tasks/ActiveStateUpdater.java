/*
 * Runnable that applies a new active flag to a Camera2CameraControl, acting only when the flag
 * changes: a switch to active may submit an f task to the control's Camera2CameraControlImpl, and
 * a switch to inactive cancels any pending completer held in g.
 */
package camera.control.tasks;

import androidx.camera.camera2.internal.Camera2CameraControlImpl;
import androidx.camera.camera2.internal.f;
import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import unnamed.Utils2;

public final class ActiveStateUpdater implements Runnable {
    public final Camera2CameraControl control;

    public final boolean active;

    public ActiveStateUpdater(Camera2CameraControl control, boolean active) {
        this.control = control;
        this.active = active;
    }

    @Override
    public void run() {
        Camera2CameraControl control = this.control;
        boolean active = this.active;
        // An unchanged flag makes the whole run a no-op, so repeated calls with the same value do
        // nothing.
        if (control.a != active) {
            control.a = active;
            if (active) {
                if (control.b) {
                    Camera2CameraControlImpl c2cImpl = control.c;
                    c2cImpl.c.execute(new f(c2cImpl, 0));
                    // Clearing b after submitting means a later switch to active submits nothing
                    // unless b is true again.
                    control.b = false;
                }
            } else if (control.g != null) {
                CallbackToFutureAdapter.Completer c = control.g;
                Utils2.failWithCancellation("The camera control has became inactive.", c);
                // Dropping g after cancelling it keeps a second switch to inactive from cancelling
                // the same completer twice.
                control.g = null;
            }
        }
    }
}
