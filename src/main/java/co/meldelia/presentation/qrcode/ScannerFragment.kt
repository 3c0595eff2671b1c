/*
 * Runs a camera screen that reads barcodes and shows scan results to the user. After the preview
 * view is laid out, the fragment gets the camera provider and follows the view model's busy flag.
 * When the flag is false it binds a preview and an image-analysis use case to its lifecycle; when
 * it is true it unbinds them and shows a card instead. Frames go to BarcodeAnalyzer on one
 * background thread, and its results come back through a callback. View-model notifications appear
 * as snackbars with Compose content, a sound and sometimes haptic feedback. onResume sets the flag
 * from the camera permission, and onDestroyView releases the camera and the executor.
 */
package co.meldelia.presentation.qrcode

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.media.SoundPool
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.util.DisplayMetrics
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager

import androidx.camera.core.AspectRatio
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.core.ImageProxy
import androidx.camera.core.UseCaseGroup
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels

import co.meldelia.core.extenstions.observeFlow
import co.meldelia.driversapp.R
import co.meldelia.presentation.databinding.FragmentScannerBinding
import co.meldelia.presentation.extension.setViewVisible
import co.meldelia.presentation.qrcode.ui.ScannerNotificationByType

import com.google.android.gms.common.internal.Preconditions
import com.google.android.material.snackbar.Snackbar
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage

import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

import java.nio.ByteBuffer
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

import kotlinx.coroutines.ExperimentalCoroutinesApi

import timber.log.Timber


@ExperimentalCoroutinesApi
@AndroidEntryPoint
class ScannerFragment : Hilt_ScannerFragment<ScannerViewModel, FragmentScannerBinding>() {

    override val viewModel by viewModels<ScannerViewModel>()
    /**
     * Created in onViewCreated and shut down in onDestroyView, so each view gets a fresh executor;
     * with one thread, analyze calls never overlap.
     */
    private lateinit var cameraExecutor: ExecutorService
    @Inject
    lateinit var ticketIdStream: TicketIdStream

    private var preview: Preview? = null
    /**
     * Replaced on each successful bind; startCamera reads it to decide whether the flashlight
     * button is shown.
     */
    internal var camera: Camera? = null
    private var cameraProvider: ProcessCameraProvider? = null

    override val bindingInflater: (LayoutInflater) -> FragmentScannerBinding =
        FragmentScannerBinding::inflate
    /**
     * Allows up to six sounds at once; the pool is built with the fragment, but its samples are
     * loaded in onCreate.
     */
    private val soundPool = SoundPool.Builder().setMaxStreams(6).build()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // showNotification plays notification.soundId, which has to be one of the sample ids these
        // load calls return.
        soundPool.load(requireContext(), R.raw.complete, 1)
        soundPool.load(requireContext(), R.raw.error, 2)
    }

    override fun onDestroyView() {
        // Teardown is wrapped so that any failure, such as cameraExecutor never having been set,
        // is only logged and super.onDestroyView still runs.
        try {
            preview?.setSurfaceProvider(null)
            cameraProvider?.unbindAll()
            cameraExecutor.shutdown()
            Timber.tag("#NFC").d("releasing camera at %s", System.currentTimeMillis())
        } catch (e: Exception) {
            Timber.tag("#NFC").d("not releasing the camera because: $e")
        }
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // A denied permission sets busy, which makes the busyState observer show the card and
        // unbind the camera; a granted permission clears busy and starts the camera.
        when (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA)) {
            PackageManager.PERMISSION_GRANTED -> viewModel.setBusyState(false)
            PackageManager.PERMISSION_DENIED -> viewModel.setBusyState(true)
        }
        viewModel.checkForSafeguarding()
        // Each return to the screen resets scanning so the next barcode is accepted.
        viewModel.setProcessingBarcodeState(ScanningState.ReadyToScan)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        cameraExecutor = Executors.newSingleThreadExecutor()

        // Each callback gets the fragment and an index that differs per source.
        observeFlow(viewModel.notifications, ScannerFragmentCallback(this, 0))
        observeFlow(viewModel.disembarkNotification, ScannerFragmentCallback(this, 1))

        observeFlow(viewModel.specialAttentionBanner) { presentation ->
            binding.specialAttentionBanner.setViewVisible(presentation)
        }

        binding.cardContainer.root.setOnClickListener(ScannerClickListener(this, 0))
        binding.flashlightButton.setOnClickListener(ScannerClickListener(this, 1))
        binding.switchCameraButton.setOnClickListener(ScannerClickListener(this, 2))
        // The camera starts once the preview is laid out and the provider is set.
        binding.previewView.post {
            // get() blocks the main thread until the provider future completes.
            cameraProvider = ProcessCameraProvider.getInstance(requireContext()).get()
            // Every emission is handled; a repeated false binds again, which is harmless because
            // startCamera unbinds first.
            observeFlow(viewModel.busyState) { state ->
                when (state) {
                    true -> {
                        binding.cardContainer.root.setVisibility(View.VISIBLE)
                        cameraProvider?.unbindAll()
                    }

                    false -> {
                        binding.cardContainer.root.setVisibility(View.GONE)
                        startCamera()
                    }
                }
            }
        }
    }

    fun startCamera() {
        val activity = requireActivity()
        // On API 30 and later the window bounds are used; on older versions getRealMetrics
        // overwrites what getMetrics filled in.
        val displaySize = DisplayMetrics().apply {
            val windowManager = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            if (Build.VERSION.SDK_INT >= 30) {
                val bounds = windowManager.currentWindowMetrics.bounds
                widthPixels = bounds.width()
                heightPixels = bounds.height()
            } else {
                @Suppress("DEPRECATION")
                windowManager.defaultDisplay.getMetrics(this)
                @Suppress("DEPRECATION")
                windowManager.defaultDisplay.getRealMetrics(this)
            }
        }
        Timber.d("Screen metrics: ${displaySize.widthPixels} x ${displaySize.heightPixels}")

        // Example: a 1080 x 2400 screen gives 2400 / 1080 ≈ 2.22, which is about 0.89 from 4:3 and
        // about 0.44 from 16:9, so analysis uses 16:9.
        val aspectRatio = (max(displaySize.widthPixels, displaySize.heightPixels).toDouble()) /
                (min(displaySize.widthPixels, displaySize.heightPixels))

        val abs4To3 = abs(aspectRatio - 4.0 / 3.0)
        val abs16To9 = abs(aspectRatio - 16.0 / 9.0)

        // An exact tie picks 4:3 because the test uses <=.
        val aspectRatio43 = abs4To3 <= abs16To9

        val screenAspectRatio = if (aspectRatio43) { AspectRatio.RATIO_4_3} else { AspectRatio.RATIO_16_9 }

        Timber.d("Preview aspect ratio: $screenAspectRatio")
        // display is non-null only once the view is attached, which the post in onViewCreated
        // ensures.
        val rotation = binding.previewView.display.rotation

        val cameraProvider = checkNotNull(cameraProvider) { "Camera initialization failed." }
        val cameraSelector = CameraSelector.Builder()
            .requireLensFacing(viewModel.lensFacing)
            .build()

        // Preview always targets 4:3, while analysis uses the ratio chosen above.
        preview = Preview.Builder()
            .setTargetAspectRatio(AspectRatio.RATIO_4_3)
            .setTargetRotation(rotation)
            .build()

        // ImageAnalysis
        val imageAnalysis = ImageAnalysis.Builder()
            .setTargetAspectRatio(screenAspectRatio)
            .setTargetRotation(rotation)
            .build()
            .apply { setAnalyzer(cameraExecutor, BarcodeAnalyzer(ScannerFragmentCallback(this@ScannerFragment, 4))) }

        // Putting both use cases under the preview view's viewport crops them to the same field of
        // view, so analysed frames match what is on screen.
        val useCaseGroup = UseCaseGroup.Builder()
            .addUseCase(preview!!)
            .addUseCase(imageAnalysis)
            .setViewPort(binding.previewView.viewPort!!)
            .build()

        // The surface provider is attached before binding, so preview frames have a destination as
        // soon as the bind succeeds.
        preview?.setSurfaceProvider(binding.previewView.surfaceProvider)

        try {
            // Must unbind the use-cases before rebinding them
            cameraProvider.unbindAll()

            // A variable number of use-cases can be passed here -
            // camera provides access to CameraControl & CameraInfo
            camera = cameraProvider.bindToLifecycle(this, cameraSelector, useCaseGroup)

            // The button shows only when the bound camera reports a flash unit; if binding throws,
            // its visibility is left as it was.
            binding.flashlightButton.setViewVisible(camera?.cameraInfo?.hasFlashUnit() == true)
        } catch (exc: Exception) {
            // A failed bind, for example when no camera has the requested lens facing, is only
            // logged; camera keeps its earlier value.
            Timber.e(exc, "Use case binding failed")
        }
    }

    /**
     * Builds a snackbar whose visible content is a Compose view, then plays the notification's
     * sound.
     */
    fun showNotification(notification: ScannerNotification) {
        val snackBarComponent = ComposeView(requireContext()).apply {
            setContent {
                ScannerNotificationByType(notification)
            }
        }

        val duration = when (notification.length) {
            NotificationLength.SHORT -> Snackbar.LENGTH_SHORT
            NotificationLength.LONG -> Snackbar.LENGTH_LONG
            NotificationLength.INFINITE -> Snackbar.LENGTH_INDEFINITE
        }

        // The text is empty because the inserted Compose view carries the content.
        val obj = Snackbar.make(binding.composeView, "", duration)
        val snackbar = obj.apply {
            val view = this.view
            // A transparent background lets the composable define the whole look of the bar.
            view.setBackgroundColor(Color.TRANSPARENT)
            addCallback(object : Snackbar.Callback() {
                override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {}
            })
            setDuration(duration)
        }
        (snackbar.view as Snackbar.SnackbarLayout).apply {
            // Index 0 puts the composable ahead of the snackbar's own text and action views.
            addView(snackBarComponent, 0)
        }
        snackbar.show()
        // Reject haptics fire only for a Boarded notification that has at least one tag.
        if (notification is ScannerNotification.Boarded && notification.tags.isNotEmpty())
            view?.performHapticFeedback(HapticFeedbackConstants.REJECT)
        // Plays at full volume on both channels, with priority 0, no loop and normal rate.
        soundPool.play(notification.soundId, 1f, 1f, 0, 0, 1f)
    }

    /**
     * Turns each camera frame into an InputImage, runs ML Kit barcode detection on it and passes
     * every result string to onBarcodeScanned.
     */
    class BarcodeAnalyzer(val onBarcodeScanned: (String) -> Unit) : ImageAnalysis.Analyzer {
        private val scanner: BarcodeScanner = BarcodeScanning.getClient()

        @SuppressLint("UnsafeOptInUsageError")
        override fun analyze(imageProxy: ImageProxy) {
            val mediaImage = imageProxy.image
            // A frame with no image is closed at once so that CameraX can deliver the next one.
            if (mediaImage != null) {
                val rotationDegrees = imageProxy.imageInfo.rotationDegrees
                var inputImage: InputImage? = null
                val workStartTimeMillis = SystemClock.elapsedRealtime()

                val byteSize: Int
                // Formats other than the two the message names fail here with
                // IllegalArgumentException before any decoding.
                Preconditions.checkArgument(mediaImage.getFormat() == 256 || mediaImage.getFormat() == 35, "Only JPEG and YUV_420_888 are supported now")
                val planes = mediaImage.getPlanes()
                if (mediaImage.getFormat() == 256) {
                    byteSize = mediaImage.getPlanes()[0].buffer.limit()
                    Preconditions.checkArgument(mediaImage.getFormat() == 256, "Only JPEG is supported now")
                    val jpegPlanes = mediaImage.getPlanes()
                    if (jpegPlanes == null || jpegPlanes.size != 1) {
                        throw IllegalArgumentException("Unexpected image format, JPEG should have exactly 1 image plane")
                    }
                    val jpegBuffer = jpegPlanes[0].buffer
                    // Rewinding makes the copy start at byte 0 even if the buffer was read before.
                    jpegBuffer.rewind()
                    val size = jpegBuffer.remaining()
                    val bytes = ByteArray(size)
                    jpegBuffer.get(bytes)
                    val bitmap = BitmapFactory.decodeByteArray(bytes, 0, size)
                    val width = bitmap.width
                    val height = bitmap.height
                    // Bake the rotation into the decoded bitmap
                    val rotatedBitmap = if (rotationDegrees == 0) {
                        Bitmap.createBitmap(bitmap, 0, 0, width, height)
                    } else {
                        val matrix = Matrix()
                        matrix.postRotate(rotationDegrees.toFloat())
                        Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true)
                    }
                    // Rotation is passed as 0 because the bitmap is already upright.
                    inputImage = InputImage.fromBitmap(rotatedBitmap, 0)

                } else {
                    // YUV planes are rewound so ML Kit reads each one from its start; for this
                    // format the rotation is passed as metadata rather than applied to pixels.
                    for (plane in planes) {
                        val buffer: ByteBuffer? = plane.buffer
                        if (buffer != null) buffer.rewind()
                    }
                    inputImage = InputImage.fromMediaImage(mediaImage, rotationDegrees)
                    // Example: a first plane with a limit of 307200 bytes gives 307200 * 3 / 2 =
                    // 460800.
                    val sumOfPlaneSizes = mediaImage.getPlanes()[0].buffer.limit() * 3 / 2
                    byteSize = sumOfPlaneSizes
                }

                // Each detected barcode is reported, with a null raw value becoming an empty
                // string. A failure reports the exception text instead. The frame is closed only
                // on completion, so no new frame arrives while detection is running.
                scanner.process(inputImage!!)
                    .addOnSuccessListener { barcodes ->
                        barcodes.forEach { barcode -> onBarcodeScanned(barcode.rawValue ?: "") }
                    }
                    .addOnFailureListener { e -> onBarcodeScanned(e.toString()) }
                    .addOnCompleteListener { imageProxy.close() }
            } else {
                imageProxy.close()
            }
        }
    }

    companion object
}
