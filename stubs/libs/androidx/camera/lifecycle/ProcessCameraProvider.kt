// Stand-in for CameraX's ProcessCameraProvider (CameraX needs a camera device): binds use cases to
// a lifecycle and, while that lifecycle is started, a file-fed camera hands them frames read from
// CameraFrameSource's image file on the main looper, CameraFrameSource.framesPerSecond a second.
package androidx.camera.lifecycle

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.camera.core.Camera
import androidx.camera.core.CameraFrameSource
import androidx.camera.core.CameraSelector
import androidx.camera.core.FileCamera
import androidx.camera.core.Frame
import androidx.camera.core.UseCase
import androidx.camera.core.UseCaseGroup
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.google.common.util.concurrent.ListenableFuture

class ProcessCameraProvider private constructor() {
    private val handler = Handler(Looper.getMainLooper())
    private val bindings = ArrayList<Binding>()

    private inner class Binding(val owner: LifecycleOwner, val camera: FileCamera) : DefaultLifecycleObserver {
        val useCases = ArrayList<UseCase>()
        private var running = false
        private var frame: Frame? = null

        private val tick = object : Runnable {
            override fun run() {
                if (!running) return
                // Use cases get frames on the main thread here, and Preview's provider runs there
                // directly, whereas CameraX produces frames on its own camera threads.
                nextFrame()?.let { f -> useCases.toList().forEach { it.onFrame(f) } }
                handler.postDelayed(this, 1000L / CameraFrameSource.framesPerSecond.coerceAtLeast(1))
            }
        }

        override fun onStart(owner: LifecycleOwner) {
            if (running) return
            running = true
            handler.post(tick)
        }

        override fun onStop(owner: LifecycleOwner) {
            running = false
            handler.removeCallbacks(tick)
        }

        override fun onDestroy(owner: LifecycleOwner) = unbind(this)

        private fun nextFrame(): Frame? {
            val file = CameraFrameSource.imageFile() ?: return null
            val bytes = file.readBytes()
            val last = frame
            if (last != null && last.bytes.contentEquals(bytes)) {
                return Frame(last.bytes, last.format, last.width, last.height, SystemClock.elapsedRealtimeNanos()).also { frame = it }
            }
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size, bounds)
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null
            return Frame(bytes, ImageFormat.JPEG, bounds.outWidth, bounds.outHeight, SystemClock.elapsedRealtimeNanos()).also { frame = it }
        }
    }

    fun bindToLifecycle(lifecycleOwner: LifecycleOwner, cameraSelector: CameraSelector, useCaseGroup: UseCaseGroup): Camera =
        bindToLifecycle(lifecycleOwner, cameraSelector, *useCaseGroup.useCases.toTypedArray())

    fun bindToLifecycle(lifecycleOwner: LifecycleOwner, cameraSelector: CameraSelector, vararg useCases: UseCase): Camera {
        check(Looper.myLooper() == Looper.getMainLooper()) { "Not in application's main thread" }
        check(lifecycleOwner.lifecycle.currentState != Lifecycle.State.DESTROYED) { "Trying to create use case mediator with destroyed lifecycle." }
        val lensFacing = cameraSelector.lensFacing ?: CameraSelector.LENS_FACING_BACK
        val binding = bindings.find { it.owner === lifecycleOwner }
            ?.takeIf { it.camera.lensFacing == lensFacing }
            ?: run {
                check(bindings.none { it.owner === lifecycleOwner && it.useCases.isNotEmpty() }) {
                    "Use cases are bound to another camera; unbind them first."
                }
                bindings.removeAll { it.owner === lifecycleOwner }
                // Any lens facing gets a new file-fed camera, so binding never fails for lack of a
                // matching device, where CameraX throws IllegalArgumentException.
                Binding(lifecycleOwner, FileCamera(lensFacing)).also {
                    bindings.add(it)
                    lifecycleOwner.lifecycle.addObserver(it)
                }
            }
        useCases.forEach { useCase ->
            check(bindings.none { it !== binding && useCase in it.useCases }) { "Use case $useCase already bound to a different lifecycle." }
            if (useCase !in binding.useCases) binding.useCases.add(useCase)
        }
        return binding.camera
    }

    fun isBound(useCase: UseCase): Boolean = bindings.any { useCase in it.useCases }

    fun unbind(vararg useCases: UseCase) {
        check(Looper.myLooper() == Looper.getMainLooper()) { "Not in application's main thread" }
        bindings.toList().forEach { binding ->
            binding.useCases.removeAll(useCases.toSet())
            if (binding.useCases.isEmpty()) unbind(binding)
        }
    }

    fun unbindAll() {
        check(Looper.myLooper() == Looper.getMainLooper()) { "Not in application's main thread" }
        bindings.toList().forEach { unbind(it) }
    }

    private fun unbind(binding: Binding) {
        binding.onStop(binding.owner)
        binding.owner.lifecycle.removeObserver(binding)
        bindings.remove(binding)
    }

    companion object {
        private val instance by lazy { ProcessCameraProvider() }

        @JvmStatic
        fun getInstance(context: Context): ListenableFuture<ProcessCameraProvider> =
            CallbackToFutureAdapter.getFuture { completer ->
                completer.set(instance)
                "ProcessCameraProvider"
            }
    }
}
