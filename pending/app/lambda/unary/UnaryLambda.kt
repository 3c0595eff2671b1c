/*
 * Implements a set of one-argument callbacks behind a single Function1, picking the behaviour from
 * caseId on each invoke call. The cases fall into groups: content transition builders, completion
 * loggers, navigation option setters that change a NavOptionsBuilder or PopUpToBuilder in place, a
 * semantics flag setter, small value mappers, and no-op handlers. invoke casts its untyped
 * argument to whatever the chosen case expects and returns that case's result as Any?. Several
 * caseIds share one implementation.
 */
package app.lambda.unary

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.Dp
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder

import co.meldelia.core.model.JourneyState
import co.meldelia.core.model.driverBreaks.DriverBreak
import co.meldelia.presentation.NavGraphs
import co.meldelia.presentation.driverinstructions.mvi.DriverTopMenuViewActions
import co.meldelia.presentation.endtrip.EndTripViewModel

import com.ramcosta.composedestinations.navigation.DestinationsNavOptionsBuilder

import timber.log.Timber

/**
 * Single-argument lambda whose body is selected by [caseId].
 */
@Suppress(
    "UNUSED_PARAMETER",
    "MemberVisibilityCanBePrivate",
    "UNCHECKED_CAST",
    "PackageName",
    "PackageNaming",
    "unused",
    "UnusedImports"
)
class UnaryLambda(val caseId: Int): Function1<Any?, Any?> {
    fun fadeInTransition(scope: AnimatedContentTransitionScope<*>): EnterTransition {
        // Enter and exit fades both use a 700 ms tween, so paired transitions finish together.
        return fadeIn(animationSpec = tween(durationMillis = 700))
    }

    fun fadeOutTransition(scope: AnimatedContentTransitionScope<*>): ExitTransition {
        return fadeOut(animationSpec = tween(durationMillis = 700))
    }

    /**
     * Returns EnterTransition.None and ignores the scope, so the destination appears with no
     * animation.
     */
    fun noEnterTransition(scope: AnimatedContentTransitionScope<*>): EnterTransition {
        return EnterTransition.None
    }

    fun noExitTransition(scope: AnimatedContentTransitionScope<*>): ExitTransition {
        return ExitTransition.None
    }

    /**
     * Logs the same line whether the flow ended normally (cause is null) or with an error, because
     * cause is not read.
     */
    fun onGeofencingCompleted(cause: Throwable?): Unit {
        Timber.i("GeofencingService completed")
        return Unit
    }

    fun onLocationUpdatesRemoved(result: Void?): Unit {
        Timber.i("Location updates removed")
        return Unit
    }

    fun onSynchronizationCompleted(cause: Throwable?): Unit {
        Timber.i("Synchronization flow completed")
        return Unit
    }

    /**
     * Returns its argument unchanged, null included.
     */
    fun identityDriverBreak(driverBreak: DriverBreak?): DriverBreak? {
        return driverBreak
    }

    /**
     * Formats the byte as two lowercase hex digits padded with a leading zero. Negative bytes are
     * printed unsigned, so 10 gives "0a" and -1 gives "ff".
     */
    fun formatByteAsHex(value: Byte): String {
        return "%02x".format(value)
    }

    fun enableSingleTop(builder: NavOptionsBuilder): Unit {
        builder.launchSingleTop = true
        return Unit
    }

    /**
     * Returns the same fixed prompt whatever input it receives, empty strings included.
     */
    fun emailRequiredMessage(input: String): String {
        return "Please enter your email address"
    }

    fun ignoreTopMenuAction(action: DriverTopMenuViewActions): Unit {
        return Unit
    }

    /**
     * Cases 12 through 16 all map here. Each sets testTagsAsResourceId on the receiver, so test
     * tags in that subtree are exposed as resource ids.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    fun exposeTestTagsAsResourceId(receiver: SemanticsPropertyReceiver): Unit {
        receiver.testTagsAsResourceId = true
        return Unit
    }

    fun ignoreEndTripAction(action: EndTripViewModel.Action): Unit {
        return Unit
    }

    fun popUpToUpcomingJobs(builder: NavOptionsBuilder): Unit {
        // Pops the back stack down to the entry with this route, keeping that entry because
        // inclusive is false. Cases 18 and 28 both use it.
        builder.popUpTo("upcoming_jobs_screen") {
            inclusive = false
        }
        return Unit
    }

    /**
     * Used by case 19 and by every caseId that invoke does not list.
     */
    fun excludePopUpTarget(builder: PopUpToBuilder): Unit {
        builder.inclusive = false
        return Unit
    }

    fun applyNavigateOptions(builder: DestinationsNavOptionsBuilder): Unit {
        // Cases 20, 21 and 22 all forward the builder to this same static call.
        DestinationsNavOptionsBuilder.a(builder)
        return Unit
    }

    /**
     * Only a NotStarted state is accepted. Passing any other JourneyState subtype fails at the
     * cast in invoke.
     */
    fun journeyVehicleIdOf(state: JourneyState.NotStarted) = state.journeyVehicleId

    /**
     * Gives the runtime subclass: a NotStarted instance yields JourneyState.NotStarted::class, not
     * JourneyState::class.
     */
    fun stateClassOf(state: JourneyState) = state::class

    fun popUpToRootInclusive(builder: NavOptionsBuilder): Unit {
        // Because inclusive is true, the root graph's entry is popped as well, clearing the whole
        // stack below the new destination.
        builder.popUpTo(NavGraphs.root.route) {
            inclusive = true
        }
        return Unit
    }

    fun includePopUpTarget(builder: PopUpToBuilder): Unit {
        builder.inclusive = true
        return Unit
    }

    fun ignoreDp(dp: Dp): Unit {
        return Unit
    }

    public override operator
        fun invoke(argument: Any?): Any? {
            // Side-effect cases return Unit and mapper cases return their value, both typed as
            // Any?. For example, caseId 8 with the byte 15 returns "0f".
            return when(caseId) {
                0 ->fadeInTransition(argument as AnimatedContentTransitionScope<*>)
                1 ->fadeOutTransition(argument as AnimatedContentTransitionScope<*>)
                2 ->noEnterTransition(argument as AnimatedContentTransitionScope<*>)
                3 ->noExitTransition(argument as AnimatedContentTransitionScope<*>)
                4 ->onGeofencingCompleted(argument as Throwable?)
                5 ->onLocationUpdatesRemoved(argument as Void?)
                6 ->onSynchronizationCompleted(argument as Throwable?)
                7 ->identityDriverBreak(argument as DriverBreak?)
                8 ->formatByteAsHex(argument as Byte)
                9 ->enableSingleTop(argument as NavOptionsBuilder)
                10->emailRequiredMessage(argument as String)
                11->ignoreTopMenuAction(argument as DriverTopMenuViewActions)
                12, 13, 14, 15, 16->exposeTestTagsAsResourceId(argument as SemanticsPropertyReceiver)
                17->ignoreEndTripAction(argument as EndTripViewModel.Action)
                18->popUpToUpcomingJobs(argument as NavOptionsBuilder)
                19->excludePopUpTarget(argument as PopUpToBuilder)
                20, 21, 22->applyNavigateOptions(argument as DestinationsNavOptionsBuilder)
                23->journeyVehicleIdOf(argument as JourneyState.NotStarted)
                24->stateClassOf(argument as JourneyState)
                25->popUpToRootInclusive(argument as NavOptionsBuilder)
                26->includePopUpTarget(argument as PopUpToBuilder)
                27->ignoreDp(argument as Dp)
                28->popUpToUpcomingJobs(argument as NavOptionsBuilder)
                else ->excludePopUpTarget(argument as PopUpToBuilder)
            }

        }
    }
