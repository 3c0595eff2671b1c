// Stand-in for CameraX's ImageProxy (CameraX needs a camera device): a frame from the image file,
// as an android.media.Image with one JPEG plane holding the file's bytes.
package androidx.camera.core

import android.graphics.ImageFormat
import android.graphics.Rect
import android.media.Image
import java.nio.ByteBuffer

interface ImageInfo {
    val rotationDegrees: Int
    val timestamp: Long
}

interface ImageProxy : AutoCloseable {
    val format: Int
    val width: Int
    val height: Int
    val planes: Array<out PlaneProxy>
    val imageInfo: ImageInfo
    val image: Image?

    override fun close()

    interface PlaneProxy {
        val rowStride: Int
        val pixelStride: Int
        val buffer: ByteBuffer
    }
}

internal class FileImageProxy(
    private val frame: Frame,
    rotationDegrees: Int,
    private val onClose: () -> Unit,
) : ImageProxy {
    private var closed = false
    override val format get() = frame.format
    override val width get() = frame.width
    override val height get() = frame.height
    override val imageInfo: ImageInfo = object : ImageInfo {
        override val rotationDegrees = rotationDegrees
        override val timestamp = frame.timestamp
    }
    /**
     * Unlike CameraX's ImageAnalysis, which by default delivers YUV_420_888 images with three
     * planes, this proxy gives one plane holding the whole compressed file.
     */
    override val planes: Array<out ImageProxy.PlaneProxy> = arrayOf(object : ImageProxy.PlaneProxy {
        override val rowStride = 0
        override val pixelStride = 0
        override val buffer: ByteBuffer = ByteBuffer.wrap(frame.bytes).asReadOnlyBuffer()
    })
    override val image: Image = FrameImage()

    @Synchronized
    override fun close() {
        if (closed) return
        closed = true
        onClose()
    }

    private inner class FrameImage : Image() {
        private val imagePlanes = arrayOf<Plane>(object : Plane() {
            override fun getRowStride() = 0
            override fun getPixelStride() = 0
            override fun getBuffer(): ByteBuffer = this@FileImageProxy.planes[0].buffer
        })

        override fun getFormat() = ImageFormat.JPEG
        override fun getWidth() = frame.width
        override fun getHeight() = frame.height
        override fun getTimestamp() = frame.timestamp
        override fun getTransform() = 0
        override fun getScalingMode() = 0
        override fun getPlanes(): Array<Plane> = imagePlanes
        override fun getCropRect() = Rect(0, 0, frame.width, frame.height)
        override fun close() = this@FileImageProxy.close()
    }
}
