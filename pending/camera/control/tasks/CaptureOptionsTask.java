/*
 * Runnable that CaptureOptionsResolver queues on the control's d_2 executor; when the executor
 * runs it, the completer captured at construction is passed to the control's b method on that
 * executor's thread.
 */
package camera.control.tasks;

import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class CaptureOptionsTask implements Runnable {
    /**
     * This is the completer CallbackToFutureAdapter gave the resolver; the future handed back to
     * callers completes only through it.
     */
    public final CallbackToFutureAdapter.Completer completer;

    public final Camera2CameraControl control;

    public final int mode;

    public CaptureOptionsTask(Camera2CameraControl control, CallbackToFutureAdapter.Completer c, int mode) {
        this.mode = mode;
        this.control = control;
        this.completer = c;
    }

    @Override
    public void run() {
        switch (this.mode) {
            case 0:
                Camera2CameraControl c2cControl = this.control;
                CallbackToFutureAdapter.Completer c = this.completer;
                c2cControl.b(c);
                break;
            default:
                c2cControl = this.control;
                c = this.completer;
                c2cControl.b(c);
                break;
        }
    }
}
