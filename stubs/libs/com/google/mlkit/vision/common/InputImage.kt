// Stand-in for ML Kit's InputImage (ML Kit barcode scanning runs through Play services or a native
// model): an image for the scanner stand-in, from a Bitmap or from a camera media image (JPEG or
// YUV_420_888).
package com.google.mlkit.vision.common

import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.media.Image

class InputImage private constructor(
    val bitmapInternal: Bitmap?,
    val mediaImage: Image?,
    val width: Int,
    val height: Int,
    val rotationDegrees: Int,
    val format: Int,
) {
    companion object {
        const val IMAGE_FORMAT_BITMAP = -1
        const val IMAGE_FORMAT_NV21 = ImageFormat.NV21
        const val IMAGE_FORMAT_YUV_420_888 = ImageFormat.YUV_420_888

        @JvmStatic
        fun fromBitmap(bitmap: Bitmap, rotationDegrees: Int): InputImage {
            checkRotation(rotationDegrees)
            return InputImage(bitmap, null, bitmap.width, bitmap.height, rotationDegrees, IMAGE_FORMAT_BITMAP)
        }

        @JvmStatic
        fun fromMediaImage(image: Image, rotationDegrees: Int): InputImage {
            checkRotation(rotationDegrees)
            require(image.format == ImageFormat.JPEG || image.format == ImageFormat.YUV_420_888) {
                "Only JPEG and YUV_420_888 are supported now"
            }
            return InputImage(null, image, image.width, image.height, rotationDegrees, image.format)
        }

        /**
         * Accepts any multiple of 90, such as 360 or -90; ML Kit allows only 0, 90, 180 and 270.
         */
        private fun checkRotation(rotationDegrees: Int) =
            require(rotationDegrees % 90 == 0) { "Invalid rotation. Only 0, 90, 180, 270 are supported currently." }
    }
}
