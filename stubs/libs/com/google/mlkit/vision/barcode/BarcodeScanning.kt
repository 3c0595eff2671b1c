// Stand-in for ML Kit barcode scanning (it runs through Play services or a native model): decodes
// the image with ZXing core; JPEG media images and bitmaps go through their pixels, YUV images
// through their luminance plane.
package com.google.mlkit.vision.barcode

import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.LuminanceSource
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.multi.GenericMultipleBarcodeReader

class BarcodeScannerOptions private constructor(val formats: Int) {
    class Builder {
        private var formats = Barcode.FORMAT_ALL_FORMATS

        fun setBarcodeFormats(format: Int, vararg moreFormats: Int) = apply {
            formats = moreFormats.fold(format) { acc, f -> acc or f }
        }

        fun build() = BarcodeScannerOptions(formats)
    }
}

interface BarcodeScanner : AutoCloseable {
    fun process(image: InputImage): Task<List<Barcode>>

    override fun close()
}

object BarcodeScanning {
    @JvmStatic
    fun getClient(): BarcodeScanner = getClient(BarcodeScannerOptions.Builder().build())

    @JvmStatic
    fun getClient(options: BarcodeScannerOptions): BarcodeScanner = ZxingBarcodeScanner(options)
}

private class ZxingBarcodeScanner(options: BarcodeScannerOptions) : BarcodeScanner {
    private val hints = mapOf(
        DecodeHintType.TRY_HARDER to true,
        DecodeHintType.POSSIBLE_FORMATS to Barcode.zxingFormats(options.formats),
    )
    private var closed = false

    /**
     * Decodes on the calling thread and returns a completed Task, where ML Kit does the work in
     * the background; rotationDegrees is ignored, so the image is read as stored.
     */
    override fun process(image: InputImage): Task<List<Barcode>> {
        if (closed) return Tasks.forException(IllegalStateException("This detector is already closed!"))
        return try {
            val source = luminance(image) ?: return Tasks.forResult(emptyList())
            val reader = GenericMultipleBarcodeReader(MultiFormatReader())
            val results = try {
                reader.decodeMultiple(BinaryBitmap(HybridBinarizer(source)), hints)
            } catch (e: NotFoundException) {
                emptyArray()
            }
            Tasks.forResult(results.map { Barcode(it.text, it.rawBytes, Barcode.mlkitFormat(it.barcodeFormat)) })
        } catch (e: RuntimeException) {
            Tasks.forException(e)
        }
    }

    override fun close() {
        closed = true
    }

    private fun luminance(image: InputImage): LuminanceSource? {
        val media = image.mediaImage
        if (media != null && media.format == ImageFormat.YUV_420_888) {
            val plane = media.planes[0]
            val buffer = plane.buffer.duplicate().apply { rewind() }
            val bytes = ByteArray(buffer.remaining()).also { buffer.get(it) }
            val rowStride = plane.rowStride.coerceAtLeast(image.width)
            return PlanarYUVLuminanceSource(bytes, rowStride, bytes.size / rowStride, 0, 0, image.width, image.height, false)
        }
        val bitmap = image.bitmapInternal ?: media?.let {
            val buffer = it.planes[0].buffer.duplicate().apply { rewind() }
            val bytes = ByteArray(buffer.remaining()).also { b -> buffer.get(b) }
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        } ?: return null
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        return RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
    }
}

private val zxingToMlkit = mapOf(
    BarcodeFormat.CODE_128 to Barcode.FORMAT_CODE_128,
    BarcodeFormat.CODE_39 to Barcode.FORMAT_CODE_39,
    BarcodeFormat.CODE_93 to Barcode.FORMAT_CODE_93,
    BarcodeFormat.CODABAR to Barcode.FORMAT_CODABAR,
    BarcodeFormat.DATA_MATRIX to Barcode.FORMAT_DATA_MATRIX,
    BarcodeFormat.EAN_13 to Barcode.FORMAT_EAN_13,
    BarcodeFormat.EAN_8 to Barcode.FORMAT_EAN_8,
    BarcodeFormat.ITF to Barcode.FORMAT_ITF,
    BarcodeFormat.QR_CODE to Barcode.FORMAT_QR_CODE,
    BarcodeFormat.UPC_A to Barcode.FORMAT_UPC_A,
    BarcodeFormat.UPC_E to Barcode.FORMAT_UPC_E,
    BarcodeFormat.PDF_417 to Barcode.FORMAT_PDF417,
    BarcodeFormat.AZTEC to Barcode.FORMAT_AZTEC,
)

internal fun Barcode.Companion.mlkitFormat(format: BarcodeFormat): Int = zxingToMlkit[format] ?: Barcode.FORMAT_UNKNOWN

internal fun Barcode.Companion.zxingFormats(formats: Int): List<BarcodeFormat> =
    if (formats == Barcode.FORMAT_ALL_FORMATS) zxingToMlkit.keys.toList()
    else zxingToMlkit.filterValues { formats and it != 0 }.keys.toList()
