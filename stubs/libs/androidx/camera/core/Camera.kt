// Stand-in for CameraX's camera (CameraX needs a camera device): the bound camera's info and
// control. The file-fed camera has no flash unit, so the torch stays off.
package androidx.camera.core

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.common.util.concurrent.ListenableFuture

interface Camera {
    val cameraInfo: CameraInfo
    val cameraControl: CameraControl
}

interface CameraInfo {
    val lensFacing: Int
    val torchState: LiveData<Int>

    fun hasFlashUnit(): Boolean
}

interface CameraControl {
    fun enableTorch(torch: Boolean): ListenableFuture<Void?>

    class OperationCanceledException(message: String) : Exception(message)
}

internal class FileCamera(override val lensFacing: Int) : Camera, CameraInfo, CameraControl {
    override val cameraInfo: CameraInfo get() = this
    override val cameraControl: CameraControl get() = this
    override val torchState: LiveData<Int> = MutableLiveData(TorchState.OFF)

    override fun hasFlashUnit() = false

    /**
     * enableTorch(false) completes with null in this stub, whereas CameraX fails every enableTorch
     * call on a camera without a flash unit with IllegalStateException.
     */
    override fun enableTorch(torch: Boolean): ListenableFuture<Void?> = CallbackToFutureAdapter.getFuture { completer ->
        if (torch) completer.setException(IllegalStateException("No flash unit")) else completer.set(null)
        "enableTorch"
    }
}

object TorchState {
    const val OFF = 0
    const val ON = 1
}

object AspectRatio {
    const val RATIO_DEFAULT = -1
    const val RATIO_4_3 = 0
    const val RATIO_16_9 = 1
}

class CameraSelector private constructor(val lensFacing: Int?) {
    class Builder {
        private var lensFacing: Int? = null

        fun requireLensFacing(lensFacing: Int) = apply { this.lensFacing = lensFacing }

        fun build() = CameraSelector(lensFacing)
    }

    companion object {
        const val LENS_FACING_UNKNOWN = -1
        const val LENS_FACING_FRONT = 0
        const val LENS_FACING_BACK = 1

        @JvmField
        val DEFAULT_BACK_CAMERA = CameraSelector(LENS_FACING_BACK)

        @JvmField
        val DEFAULT_FRONT_CAMERA = CameraSelector(LENS_FACING_FRONT)
    }
}
