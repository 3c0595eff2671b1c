/*
 * Packs one of eleven deferred actions into a single Runnable, chosen by r, with s, t and u
 * carrying the receiver and its arguments as untyped values. Each branch of run casts those three
 * fields back to the types its kind expects, so a kind paired with the wrong objects fails with a
 * ClassCastException only when run executes, not at construction. Two constructors fix the kind
 * and one argument for the consent and Preference-insert cases, and the general constructor takes
 * the kind directly.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package androidx.camera.core.processing

import android.content.Context

import androidx.camera.core.impl.CameraCaptureCallback
import androidx.camera.core.impl.SessionConfig
import androidx.camera.core.impl.utils.Threads
import androidx.camera.video.VideoCapture
import androidx.core.util.Preconditions
import androidx.room.QueryInterceptorDatabase

import com.datadog.android.core.internal.persistence.AbstractStorage
import com.datadog.android.core.persistence.PersistenceStrategy
import com.datadog.android.privacy.TrackingConsent
import com.google.android.gms.common.util.BiConsumer
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.perf.logging.AndroidLogger
import com.google.firebase.perf.session.PerfSession
import com.google.firebase.perf.session.SessionManager
import com.google.firebase.perf.transport.TransportManager
import com.google.firebase.perf.v1.ApplicationProcessState
import com.google.firebase.perf.v1.GaugeMetric
import com.google.firebase.perf.v1.NetworkRequestMetric
import com.google.firebase.perf.v1.PerfMetric
import com.google.firebase.perf.v1.TraceMetric
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler

import java.util.concurrent.Callable
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicBoolean
import java.util.regex.Pattern

import kotlin.Lazy
import kotlin.collections.builders.ListBuilder

class d : Runnable {

    /**
     * Selects the branch in run; values 0 to 9 have their own branches and every other value falls
     * to the BiConsumer branch.
     */
    @JvmField
    val r: Int

    /**
     * Receiver of the action for most kinds; kind 4 stores the previous consent here and kind 5
     * stores the Callable.
     */
    @JvmField
    val s: Any?

    @JvmField
    val t: Any?

    @JvmField
    val u: Any?

    override fun run() {
        // The fields are read and cast afresh on every call, so the same instance can be run more
        // than once.
        when (r) {
            // The flag j is read when run executes, not when the object is built, so it decides
            // between t and u at that moment.
            0 ->
                if ((s as DefaultSurfaceProcessor).j) {
                    (t as Runnable).run()
                } else {
                    (u as Runnable).run()
                }

            1 -> (s as SurfaceProcessorNode).a(t as SurfaceEdge, u as Map.Entry<*, *>)

            2 -> {
                // read only for its class initialization
                val defaults: VideoCapture.Defaults = VideoCapture.y
                // The precondition is checked before anything changes, so a call off the main
                // thread leaves the AtomicBoolean and the builder untouched.
                Preconditions.f(
                    "Surface update cancellation should only occur on main thread.",
                    Threads.b()
                )

                (s as AtomicBoolean).set(true)
                (t as SessionConfig.Builder).n(u as CameraCaptureCallback)
            }

            3 -> {
                s as QueryInterceptorDatabase
                t as String
                u as List<*>
                // the statement is never executed; this path always fails
                throw NullPointerException()
            }

            // Acts only when the previous consent was PENDING; any other previous value makes this
            // branch do nothing.
            4 -> {
                val previousConsent = s as TrackingConsent
                val newConsent = t as TrackingConsent
                val storage = u as AbstractStorage
                if (previousConsent == TrackingConsent.PENDING) {
                    val ordinal = newConsent.ordinal
                    val clearStrategy: Lazy<*> = storage.g
                    // For new-consent ordinal 0, c is called on the strategy held by g with the
                    // strategy held by f; for ordinal 1 the g strategy is only resolved, and other
                    // ordinals do nothing.
                    if (ordinal != 0) {
                        if (ordinal == 1) {
                            clearStrategy.value as PersistenceStrategy
                        }
                    } else {
                        (clearStrategy.value as PersistenceStrategy).c(storage.f.value as PersistenceStrategy)
                    }
                }
            }

            5 -> {
                val callable = s as Callable<*>
                val supplementTaskExecutor = t as Executor
                val taskCompletionSource = u as TaskCompletionSource<*>
                val userExecutorService: ExecutorService = Utils.a
                // A failure thrown by call, or a result that is not a Task, is caught below and
                // routed to the completion source instead of escaping run.
                try {
                    (callable.call() as Task<*>).i(
                        supplementTaskExecutor,
                        com.google.firebase.crashlytics.internal.common.c_2(1, taskCompletionSource)
                    )
                } catch (e: Exception) {
                    // Reports the exception through a on the completion source, so a waiter on its
                    // task sees the failure.
                    taskCompletionSource.a(e)
                }
            }

            6 -> {
                val context = t as Context
                val perfSession = u as PerfSession
                SessionManager.b(s as SessionManager, context, perfSession)
            }

            // Kinds 7, 8 and 9 follow the same order: create a new PerfMetric via U, call s, set
            // exactly one payload on it, then hand it to d together with the process state.
            7 -> {
                // read only for its class initialization
                val logger: AndroidLogger = TransportManager.I
                val inst = s as TransportManager
                val metric = PerfMetric.U()
                metric.s()
                // Kind 7 fills in a gauge metric; kind 8 uses a trace metric and kind 9 a network
                // request metric.
                PerfMetric.P(metric.s as PerfMetric, t as GaugeMetric)
                inst.d(metric, u as ApplicationProcessState)
            }

            8 -> {
                // read only for its class initialization
                val logger: AndroidLogger = TransportManager.I
                val inst = s as TransportManager
                val metric = PerfMetric.U()
                metric.s()
                PerfMetric.Q(metric.s as PerfMetric, t as TraceMetric)
                inst.d(metric, u as ApplicationProcessState)
            }

            9 -> {
                // read only for its class initialization
                val logger: AndroidLogger = TransportManager.I
                val inst = s as TransportManager
                val metric = PerfMetric.U()
                metric.s()
                PerfMetric.R(metric.s as PerfMetric, t as NetworkRequestMetric)
                inst.d(metric, u as ApplicationProcessState)
            }

            else -> {
                // read only for its class initialization
                val pattern: Pattern = ConfigGetParameterHandler.e
                (s as BiConsumer<String, ConfigContainer>).a(t as String, u as ConfigContainer)
            }
        }
    }

    /**
     * Builds a kind-4 action whose new consent is always GRANTED, so run compares the given
     * previous consent against GRANTED.
     */
    constructor(target: TrackingConsent, extra: AbstractStorage) {
        r = 4
        this.s = target
        this.t = TrackingConsent.GRANTED
        this.u = extra
    }

    /**
     * Builds a kind-3 action with a fixed insert statement for the Preference table; the list
     * becomes u.
     */
    constructor(
        target: QueryInterceptorDatabase,
        extra: ListBuilder<*>
    ) {
        r = 3
        this.s =
            target
        this.t =
            "INSERT OR REPLACE INTO `Preference` (`key`, `long_value`) VALUES (@key, @long_value)"
        this.u =
            extra
    }

    /**
     * The caller must pair kind with arguments of the types that branch casts to, for example kind
     * 6 needs a SessionManager, a Context and a PerfSession.
     */
    constructor(target: Any?, argument: Any?, extra: Any?, kind: Int) {
        r = kind
        this.s = target
        this.t = argument
        this.u = extra
    }
}
