/*
 * Resolver passed to CallbackToFutureAdapter: when handed the future's completer it queues a
 * CaptureOptionsTask carrying that completer on the control's d_2 executor and returns a label
 * that the adapter uses as the future's description.
 */
package camera.control.tasks;

import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class CaptureOptionsResolver implements CallbackToFutureAdapter.Resolver {
    public final Camera2CameraControl control;

    public final int mode;

    public CaptureOptionsResolver(Camera2CameraControl control, int mode) {
        this.mode = mode;
        this.control = control;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer c) {
        String string;

        // Mode 0 labels the work addCaptureRequestOptions and builds the task with mode 0; every
        // other mode, for example 5, labels it clearCaptureRequestOptions and builds the task with
        // mode 1.
        switch (this.mode) {
            case 0:
                Camera2CameraControl c2cControl = this.control;
                // getClass throws NullPointerException here if the control is null, so nothing is
                // queued for a missing control.
                c2cControl.getClass();
                string = "addCaptureRequestOptions";

                c2cControl.d_2.execute(new CaptureOptionsTask(c2cControl, c, 0));
                break;
            default:
                c2cControl = this.control;
                c2cControl.getClass();
                string = "clearCaptureRequestOptions";

                c2cControl.d_2.execute(new CaptureOptionsTask(c2cControl, c, 1));
                break;
        }
        return string;
    }
}
