/*
 * Provides one object that can stand in for many single-method callback interfaces, chosen by an
 * integer kind passed in at construction. Each override handles one interface. Several overrides
 * branch on kind, so one instance can yield different easing curves, color transfer functions,
 * Firebase components or log messages. Overrides that ignore kind act the same for every instance.
 * The object keeps no state besides kind, so one instance can serve several interfaces at once.
 */
package app.callbacks

import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.text.Editable

import androidx.activity.result.ActivityResult
import androidx.camera.core.Preview
import androidx.camera.core.SurfaceRequest
import androidx.compose.animation.core.Easing
import androidx.compose.ui.graphics.colorspace.ColorSpaces
import androidx.compose.ui.graphics.colorspace.DoubleFunction
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextInclusionStrategy
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

import com.datadog.android.core.internal.thread.BackPressureExecutorService
import com.datadog.android.core.internal.thread.ScheduledExecutorServiceFactory
import com.datadog.android.core.thread.FlushableExecutorService
import com.google.android.datatransport.TransportScheduleCallback
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.textfield.TextInputLayout
import com.google.crypto.tink.internal.ParametersParser
import com.google.crypto.tink.internal.ParametersSerializer
import com.google.firebase.abt.component.AbtRegistrar
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.datatransport.TransportRegistrar
import com.google.firebase.perf.FirebasePerfRegistrar

import io.sentry.Sentry
import io.sentry.android.core.SentryAndroidOptions

import timber.log.Timber

/**
 * The kind value is fixed at construction and is the only input that picks a branch in the
 * overrides that switch on it.
 */
class SwitchCallbacks(val kind: Int) :
ComponentFactory<Any>,
    Preview.SurfaceProvider,
    Easing,
    DoubleFunction,
    TextInclusionStrategy,
    VisualTransformation,
    OnCanceledListener,
    OnFailureListener,
    OnCompleteListener<Void>,
    Sentry.OptionsConfiguration<SentryAndroidOptions>,
    androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult>,
    FlushableExecutorService.Factory,
    ScheduledExecutorServiceFactory,
    TransportScheduleCallback,
    ShapeAppearanceModel.CornerSizeUnaryOperator,
    TextInputLayout.LengthCounter,
    ParametersSerializer.ParametersSerializationFunction,
    ParametersParser.ParametersParsingFunction
{
    // Builds a texture-backed Surface sized to the width and height read from the request, then
    // hands it to the request on a CameraX executor along with a listener that is given both the
    // surface and the texture.
    override fun a(surfaceRequest: SurfaceRequest) {
        val surfaceTexture = android.graphics.SurfaceTexture(0)
        surfaceTexture.setDefaultBufferSize(surfaceRequest.b.width, surfaceRequest.b.height)

        surfaceTexture.detachFromGLContext()
        val surface = android.view.Surface(surfaceTexture)
        surfaceRequest.a(
            surface,
            androidx.camera.core.impl.utils.executor.CameraXExecutors.a(),
            androidx.camera.core.internal.a_2(surface, surfaceTexture)
        )
    }

    // Every kind logs the same cancellation message.
    override fun b() {
        when(kind) {
            16 -> {
                Timber.i("Location updates canceled")
            }
            else -> {
                Timber.i("Location updates canceled")
            }
        }
    }

    // A fresh executor is built on each call, wrapping the given logger and back-pressure
    // strategy, so callers don't share one instance.
    override fun c(
        internalLogger: com.datadog.android.api.InternalLogger,
        backpressureStrategy: com.datadog.android.core.configuration.BackPressureStrategy
    ):
        com.datadog.android.core.internal.thread.BackPressureExecutorService {
        return BackPressureExecutorService(internalLogger, backpressureStrategy)
    }

    // Only absolute corner sizes are swapped for a ClampedCornerSize built from their a value. Any
    // other CornerSize is returned as the same object.
    override fun d(size: com.google.android.material.shape.CornerSize): com.google.android.material.shape.CornerSize {
        val newCornerSize: com.google.android.material.shape.CornerSize
        if (size is com.google.android.material.shape.AbsoluteCornerSize) {
            newCornerSize = com.google.android.material.shape.ClampedCornerSize(size.a)
        } else {
            newCornerSize = size
        }
        return newCornerSize
    }

    // Kind 13 checks roi against bounds directly. Every other kind passes a value taken from roi
    // to bounds instead.
    override fun e(roi: androidx.compose.ui.geometry.Rect, bounds: androidx.compose.ui.geometry.Rect): Boolean {
        return when(kind) {
            13 -> roi.j(bounds)
            else -> bounds.a(roi.e())
        }
    }

    override fun f(activityResult: ActivityResult) {
        // Codes other than the three handled here fall through and log nothing. RESULT_OK is -1
        // and RESULT_CANCELED is 0, so 1 is a separate failure code.
        when(activityResult.r) {
            RESULT_CANCELED -> {
                Timber.i("Update Canceled")
            }
            RESULT_OK -> {
                Timber.i("Update Successful")
            }
            1 -> {
                Timber.i("Update Failed")
            }
        }
    }

    override fun g(componentContainer: ComponentContainer): Any? {
        // Kind 0 gives the A/B testing component and kind 1 the transport component. Any other
        // kind, including negatives, falls to the performance component.
        return when(kind) {
            0 -> AbtRegistrar.a(componentContainer)
            1 -> TransportRegistrar.a(componentContainer)
            else -> FirebasePerfRegistrar.a(componentContainer)
        }
    }

    override fun h(charSequence: Editable?): Int {
        // A null field counts as zero characters.
        return charSequence?.length ?: 0
    }

    override fun i(options: SentryAndroidOptions) {
        // Each call overwrites the environment, so every Sentry init through this callback reports
        // as production.
        options.setEnvironment("production")
    }

    override fun j(fraction: Float): Float {
        return when(kind) {
            4 -> {
                // bounce easing
                if (fraction < 0.36363637f) {
                    // The four parabolas meet at fractions 4/11, 8/11 and 10/11. Example: fraction
                    // 0.5 takes the second branch, (0.5-0.54545)^2*7.5625+0.75 = 0.765625. At 1.0
                    // the last branch gives 0.015625+0.984375 = 1.0.
                    7.5625f * fraction * fraction
                } else if (fraction < 0.72727275f) {
                    7.5625f * (fraction - 0.54545456f) * (fraction - 0.54545456f) + 0.75f
                } else if (fraction < 0.90909094f) {
                    7.5625f * (fraction - 0.8181818f) * (fraction - 0.8181818f) + 0.9375f
                } else 7.5625f * (fraction - 0.95454544f) * (fraction - 0.95454544f) + 0.984375f
            }
            else -> {
                // Non-bounce kinds are linear: the output equals the input.
                fraction
            }
        }
    }

    override fun k(task: Task<Void>) {
        // Runs once the task finishes, whatever its outcome, because the task is never inspected.
        Timber.i("Location updates completed")
    }

    override fun l(exception: Exception) {

    }

    override fun m(v: Double): Double {
        return when(kind) {
            6 -> {
                // Works on |v| and restores the sign with copySign, so the curve is odd-symmetric.
                // Below the threshold it is a straight line; above it, a power of 1/2.4 (0.41667).
                // This is the inverse of kind 7.
                val absV = if (v < 0) -v else v
                Math.copySign(
                    if (absV >= 0.0031308049535603718) (Math.pow(
                        absV,
                        0.4166666666666667
                    ) - 0.05213270142180095) / 0.9478672985781991 else absV / 0.07739938080495357,
                    v
                )
            }
            7 -> {
                // The forward curve: linear below 0.04045, otherwise (0.94787*|v|+0.05213)^2.4.
                // Example: v = -0.5 gives 0.52607^2.4 ≈ 0.2141, returned as -0.2141.
                val absV = if (v < 0) -v else v
                Math.copySign(
                    if (absV >= 0.04045) Math.pow(0.9478672985781991 * absV + 0.05213270142180095, 2.4)
                    else 0.07739938080495357 * absV,
                    v
                )
            }
            8 -> {
                // Kinds 8 to 11 hand v to ColorSpaces helpers, paired with either the c or the d
                // ColorSpaces value.
                ColorSpaces.b(ColorSpaces.c, v)
            }
            9 -> {
                ColorSpaces.a(ColorSpaces.c, v)
            }
            10 -> {
                ColorSpaces.d(ColorSpaces.d, v)
            }
            11 -> {
                ColorSpaces.c(ColorSpaces.d, v)
            }
            else -> {
                // Unlisted kinds return v unchanged.
                v
            }
        }
    }

    override fun n(exception: Exception) {
        // The exception is never logged, only a fixed message. Kind 18 reports location failure,
        // and every other kind passes the retriever message to Timber.a.
        when(kind) {
            18 -> {
                Timber.i("Location updates failed")
            }
            else -> Timber.a("smsRetrieverClient onFailure.")
        }
    }

    override fun o(text: AnnotatedString): TransformedText {
        // Returns the text unchanged, paired with the companion offset mapping a.
        return TransformedText(text, OffsetMapping.Companion.a)
    }
}
