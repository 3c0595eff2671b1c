// Part of the CameraX stand-in (CameraX needs a camera device): the frames the "camera" sees come
// from an image file (JPEG or PNG) that a run or test names here, or through the system property
// camerax.image. Without a file the camera delivers no frames.
package androidx.camera.core

import java.io.File

object CameraFrameSource {
    /** Frames per second that a bound camera offers while its lifecycle is started. */
    @JvmStatic
    var framesPerSecond = 10

    @Volatile
    private var file: File? = System.getProperty("camerax.image")?.let(::File)

    @JvmStatic
    fun setImageFile(file: File?) {
        this.file = file
    }

    @JvmStatic
    fun imageFile(): File? = file?.takeIf { it.isFile }
}
