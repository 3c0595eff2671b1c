/*
 * Routes many unrelated library callbacks through one adapter class. Each overridden method casts
 * `target` to the one type it needs and forwards to it. For `d`, `e`, `execute` and `k`, the
 * `kind` value also picks the branch. The rest ignore `kind`. Because of that, whoever builds an
 * instance must pair `kind` and `target` with the interface method that will be called, or the
 * cast throws `ClassCastException` when the call arrives.
 */
package app.bridge

import android.content.Context
import android.util.Log
import android.view.View

import androidx.camera.camera2.internal.compat.workaround.WaitForRepeatingRequestStart
import androidx.camera.core.CameraX
import androidx.camera.core.ImageProxy
import androidx.camera.core.impl.utils.executor.CameraXExecutors
import androidx.camera.core.impl.utils.futures.AsyncFunction
import androidx.camera.core.impl.utils.futures.Futures
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.snapshots.ObserverHandle
import androidx.compose.runtime.snapshots.SnapshotKt
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory

import app.dispatch.DispatchCallback

import co.meldelia.core.remoteconfig.RemoteConfigData
import co.meldelia.core.remoteconfig.RemoteConfigDataSetupConfigUpdateListener
import co.meldelia.presentation.qrcode.ScannerFragment

import com.google.android.datatransport.Transformer
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener
import com.google.firebase.crashlytics.internal.Logger
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.remoteconfig.interop.FirebaseRemoteConfigInterop
import com.google.firebase.sessions.SessionEvent
import com.google.firebase.sessions.SessionEvents

import io.sentry.IScope
import io.sentry.PropagationContext
import io.sentry.Scope
import io.sentry.ScopeCallback
import io.sentry.android.core.internal.gestures.SentryGestureListener

import kotlin.text.Charsets

import okhttp3.Call
import okhttp3.EventListener
import okhttp3.internal.Util

import timber.log.Timber

/**
 * `kind` is compared only in `d` (16), `e` (1), `execute` (10, 11, 12) and `k` (7), and any other
 * value falls to each method's else branch. `target` is never null-checked, and every cast is
 * non-nullable.
 */
class CallbackAdapter(
    val kind: Int,
    val target: Any
) : EventListener.Factory,
    CallbackToFutureAdapter.Resolver<Any?>,
    AsyncFunction<Void?, Void?>,
    TextFieldState.NotifyImeListener,
    ObserverHandle,
    SupportSQLiteOpenHelper.Factory,
    OnCompleteListener<Any?>,
    OnFailureListener,
    SynchronizationGuard.CriticalSection<Any?>,
    AccessibilityViewCommand,
    ComponentFactory<Any>,
    Deferred.DeferredHandler<Any?>,
    SuccessContinuation<Any?, ConfigFetchHandler.FetchResponse>,
    Transformer<Any?, ByteArray>,
    ScopeCallback,
    Scope.IWithPropagationContext {
    /**
     * The view argument is ignored. If the handle's `w` is false, nothing changes and false is
     * returned. Otherwise a new state is computed from the behavior's current `c0` and its `s`
     * flag, applied through `e`, and true is returned.
     */
    override fun a(p0: View?): Boolean {
        val dragHandleView = target as BottomSheetDragHandleView
        if (!dragHandleView.w) {
            return false
        }
        val bottomSheetBehavior = dragHandleView.u
        val canHalfExpand: Boolean = !bottomSheetBehavior.s
        val i = bottomSheetBehavior.c0
        // The current state flips between 4 and 3, or goes to 6 when `s` is false. For example,
        // `c0` = 4 with `s` = true gives `canHalfExpand` = false and a next state of 3.
        val nextState: Int = if (i == 4) {
            if (canHalfExpand) 6 else 3
        } else if (i == 3) {
            if (canHalfExpand) 6 else 4
        } else if (dragHandleView.x) {
            3
        } else {
            4
        }
        bottomSheetBehavior.e(nextState)
        val z = true
        return z
    }

    /**
     * Turns the event into a string with `SessionEvents.b.b`, logs that string at debug level, and
     * returns it encoded as UTF-8. A null or non-`SessionEvent` input throws at the cast.
     */
    override fun apply_2(p0: Any?): ByteArray {
        val sessionEvent = p0 as SessionEvent
        val jsonData = SessionEvents.b.b(sessionEvent)
        Log.d("EventGDTLogger", "Session Event: $jsonData")
        val byteArray = jsonData.toByteArray(Charsets.UTF_8)
        return byteArray
    }

    /**
     * The incoming context is discarded, and a freshly constructed `PropagationContext` is always
     * handed to the target scope's `u`.
     */
    override fun b(p0: PropagationContext?) {
        val propagationContext = PropagationContext()
        val scope = target as IScope
        scope.u(propagationContext)
    }

    /**
     * Ignores its input and passes the stored `FetchResponse` to `Tasks.f`, so every call yields a
     * task for the same response.
     */
    override fun c(p0: Any?): Task<ConfigFetchHandler.FetchResponse> {
        return Tasks.f(target as ConfigFetchHandler.FetchResponse)
    }

    /**
     * Starts a new configuration builder from the target `Context` and copies only `b` and `c`
     * from the incoming configuration. It forces `d` and `e` to true, then delegates to a new
     * `FrameworkSQLiteOpenHelperFactory`. A null configuration throws a `NullPointerException`.
     */
    override fun create(p0: SupportSQLiteOpenHelper.Configuration?): SupportSQLiteOpenHelper {
        val context = target as Context
        val configuration = SupportSQLiteOpenHelper.Configuration.Companion.a(context)
        val bundle = p0!!
        configuration.b = bundle.b
        val callback = bundle.c
        configuration.c = callback
        configuration.d = true
        configuration.e = true
        val frameworkSQLiteOpenHelperFactory = FrameworkSQLiteOpenHelperFactory()
        return frameworkSQLiteOpenHelperFactory.create(configuration.a())
    }

    override fun d(p0: Provider<Any?>?) {
        when (this.kind) {
            16 -> {
                val crashlyticsNativeComponentDeferredProxy =
                    target as CrashlyticsNativeComponentDeferredProxy
                // The message is logged before `p0.get()` runs, so it appears even if the provider
                // is null or the cast fails.
                Logger.b.b("Crashlytics native component now available.", null)
                val crashlyticsNativeComponent = p0!!.get() as CrashlyticsNativeComponent
                crashlyticsNativeComponentDeferredProxy.b.set(crashlyticsNativeComponent)
            }

            else -> {
                // The else branch covers every `kind` other than 16. It subscribes the target
                // listener to the provided interop and logs only after `a` returns.
                val firebaseRemoteConfigInterop = p0!!.get() as FirebaseRemoteConfigInterop
                firebaseRemoteConfigInterop.a(target as CrashlyticsRemoteConfigListener)
                Logger.b.b("Registering RemoteConfig Rollouts subscriber", null)
            }
        }
    }

    /**
     * The returned string is built from `target`, so it changes with the target's `toString`.
     */
    override fun e(p0: CallbackToFutureAdapter.Completer<Any?>?): Any {
        when (this.kind) {
            1 -> {
                val waitForRepeatingRequestStart = target as WaitForRepeatingRequestStart
                // Stores the completer on the target's `d` without completing it, so finishing the
                // future is left to whatever later reads `d`.
                waitForRepeatingRequestStart.d = p0
                return "WaitForRepeatingRequestStart[$waitForRepeatingRequestStart]"
            }

            else -> {
                // Links the target future to the completer through `Futures.i` on the
                // `CameraXExecutors.a()` executor, passing false as the first argument. A null
                // completer throws before the call.
                Futures.i(
                    false,
                    target as ListenableFuture<Any?>,
                    p0!!,
                    CameraXExecutors.a()
                )
                return "nonCancellationPropagating[${target as ListenableFuture<Any?>}]"
            }
        }
    }

    override fun execute(): Any? {
        when (kind) {
            10 -> {
                // `kind` 10 and 11 return the store's result as is, while 12 and the default
                // branch always return null.
                return (target as ClientHealthMetricsStore).c()
            }

            11 -> {
                return (target as EventStore).D()
            }

            12 -> {
                (target as Uploader).i.a()
                return null
            }

            else -> {
                val workInitializer = target as WorkInitializer
                // Calls `c.a` once for each `TransportContext` returned by `b.Z()`, always with 1.
                // An empty result schedules nothing.
                val iterator = (workInitializer.b.Z() as Iterable<TransportContext>).iterator()
                while (iterator.hasNext()) {
                    val transportContext = iterator.next()
                    workInitializer.c.a(transportContext, 1)
                }
                return null
            }
        }
    }

    override fun f(p0: IScope?) {
        val sentryGestureListener = target as SentryGestureListener
        // Wraps the listener and this same scope in a `DispatchCallback` tagged 10 and hands it
        // back to the scope's `n`. A null scope throws.
        p0!!.n(DispatchCallback(sentryGestureListener, 10, p0))
    }

    override fun g(p0: ComponentContainer?): Any {
        // The container is unused, so every call returns the identical `target` instance.
        return target
    }

    override fun h() {
        val function1 = target as Function2<*, *, *>
        // The list is rebuilt and reassigned instead of edited in place, all while holding
        // `SnapshotKt.c`. For example, `[A, T, B, T]` becomes `[A, B, T]`, and a list without the
        // target is copied unchanged.
        synchronized(SnapshotKt.c) {
            // Drops only the first registration of this observer.
            val observers = SnapshotKt.h as Iterable<*>
            // Presizes to the current count when the list is a `Collection`, otherwise to 10.
            val remaining = ArrayList<Any?>(if (observers is Collection<*>) observers.size else 10)
            var removed = false
            for (item in observers) {
                if (!removed && item == function1) {
                    removed = true
                } else {
                    remaining.add(item)
                }
            }
            SnapshotKt.h = remaining
        }
    }

    override fun k(p0: Task<Any?>?) {
        when (this.kind) {
            7 -> {
                val data = target as RemoteConfigData
                // When `p()` is false, only the `l()` value is logged and no listener is attached.
                // A null `data.a` throws when `p()` is true.
                if (p0!!.p()) {
                    Timber.a.a("#FIREBASE_REALTIME fetchAndActivate successful")
                    val listener = RemoteConfigDataSetupConfigUpdateListener(data)
                    data.a!!.a(listener)
                } else {
                    Timber.a.c("#FIREBASE_REALTIME fetchAndActivate failed: ${p0.l()}")
                }
            }

            else -> {
                // Every `kind` other than 7 closes the image proxy without looking at the task's
                // outcome.
                val imageProxy = target as ImageProxy
                imageProxy.close()
            }
        }
    }

    /**
     * Passes the exception's `toString` text to the analyzer's `b` callback. A null exception
     * throws.
     */
    override fun n(p0: Exception?) {
        (target as ScannerFragment.BarcodeAnalyzer).b.invoke(p0!!.toString())
    }

    /**
     * The input is ignored, and the future already held in `cameraX.j` is returned as is.
     */
    override fun apply(p0: Void?): ListenableFuture<Void?> {
        val cameraX = target as CameraX
        return cameraX.j
    }

    override fun create(p0: Call?): EventListener {
        // Delegates to `Util.a` with the target listener and the call. A null call throws.
        return Util.a(target as EventListener, p0!!)
    }
}
