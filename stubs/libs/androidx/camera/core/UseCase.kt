// Stand-in for CameraX's use cases (CameraX needs a camera device): Preview hands each frame to its
// SurfaceProvider, ImageAnalysis hands it to its Analyzer as an ImageProxy; the frames come from
// the bound file-fed camera (see ProcessCameraProvider).
package androidx.camera.core

import android.graphics.Bitmap
import android.util.Size
import java.util.concurrent.Executor

abstract class UseCase internal constructor(val targetAspectRatio: Int, val targetRotation: Int) {
    internal abstract fun onFrame(frame: Frame)
}

/** One camera frame: the image file's bytes, its format and size. */
internal class Frame(val bytes: ByteArray, val format: Int, val width: Int, val height: Int, val timestamp: Long) {
    val bitmap: Bitmap? by lazy { android.graphics.BitmapFactory.decodeByteArray(bytes, 0, bytes.size) }
}

class Preview private constructor(targetAspectRatio: Int, targetRotation: Int) : UseCase(targetAspectRatio, targetRotation) {
    fun interface SurfaceProvider {
        fun onSurfaceRequested(request: SurfaceRequest)
    }

    @Volatile
    private var surfaceProvider: SurfaceProvider? = null

    fun setSurfaceProvider(surfaceProvider: SurfaceProvider?) {
        this.surfaceProvider = surfaceProvider
    }

    override fun onFrame(frame: Frame) {
        val provider = surfaceProvider ?: return
        // The provider is called once for every frame, each time with a new request carrying that
        // frame's Bitmap, whereas CameraX requests a Surface once and streams frames into it.
        provider.onSurfaceRequested(SurfaceRequest(Size(frame.width, frame.height), frame.bitmap))
    }

    class Builder {
        private var aspectRatio = AspectRatio.RATIO_DEFAULT
        private var rotation = 0

        fun setTargetAspectRatio(aspectRatio: Int) = apply { this.aspectRatio = aspectRatio }
        fun setTargetRotation(rotation: Int) = apply { this.rotation = rotation }
        fun build() = Preview(aspectRatio, rotation)
    }
}

/** A preview frame for a SurfaceProvider: its resolution and picture. */
class SurfaceRequest internal constructor(val resolution: Size, val frame: Bitmap?)

class ImageAnalysis private constructor(
    targetAspectRatio: Int,
    targetRotation: Int,
    val backpressureStrategy: Int,
) : UseCase(targetAspectRatio, targetRotation) {
    fun interface Analyzer {
        fun analyze(image: ImageProxy)
    }

    private var executor: Executor? = null
    private var analyzer: Analyzer? = null
    private var busy = false

    @Synchronized
    fun setAnalyzer(executor: Executor, analyzer: Analyzer) {
        this.executor = executor
        this.analyzer = analyzer
    }

    @Synchronized
    fun clearAnalyzer() {
        executor = null
        analyzer = null
    }

    /** Keeps only the latest: a frame that comes while the last one is still open is dropped. */
    override fun onFrame(frame: Frame) {
        // backpressureStrategy is ignored: a frame is dropped while the last one is open even
        // under STRATEGY_BLOCK_PRODUCER, where CameraX would queue frames up to its image queue
        // depth.
        val (executor, analyzer) = synchronized(this) {
            if (busy) return
            val e = executor ?: return
            val a = analyzer ?: return
            busy = true
            e to a
        }
        // rotationDegrees takes targetRotation as given, a Surface.ROTATION_ constant when set the
        // usual way, whereas CameraX reports degrees derived from the sensor orientation.
        val proxy = FileImageProxy(frame, targetRotation) { synchronized(this) { busy = false } }
        try {
            executor.execute { analyzer.analyze(proxy) }
        } catch (e: java.util.concurrent.RejectedExecutionException) {
            proxy.close()
        }
    }

    class Builder {
        private var aspectRatio = AspectRatio.RATIO_DEFAULT
        private var rotation = 0
        private var strategy = STRATEGY_KEEP_ONLY_LATEST

        fun setTargetAspectRatio(aspectRatio: Int) = apply { this.aspectRatio = aspectRatio }
        fun setTargetRotation(rotation: Int) = apply { this.rotation = rotation }
        fun setBackpressureStrategy(strategy: Int) = apply { this.strategy = strategy }
        fun build() = ImageAnalysis(aspectRatio, rotation, strategy)
    }

    companion object {
        const val STRATEGY_KEEP_ONLY_LATEST = 0
        const val STRATEGY_BLOCK_PRODUCER = 1
    }
}

class ViewPort internal constructor(val aspectRatio: android.util.Rational, val rotation: Int)

class UseCaseGroup private constructor(val useCases: List<UseCase>, val viewPort: ViewPort?) {
    class Builder {
        private val useCases = ArrayList<UseCase>()
        private var viewPort: ViewPort? = null

        fun addUseCase(useCase: UseCase) = apply { useCases.add(useCase) }
        fun setViewPort(viewPort: ViewPort) = apply { this.viewPort = viewPort }
        fun build() = UseCaseGroup(useCases.toList(), viewPort)
    }
}
