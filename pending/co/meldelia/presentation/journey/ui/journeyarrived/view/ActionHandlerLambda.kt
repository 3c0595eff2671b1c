/*
 * Packs many small one-argument callbacks into one class, and the integer passed at construction
 * chooses which body invoke runs. Each branch first casts the incoming value to the type its
 * caller hands over, so a null or wrongly typed value throws instead of being ignored. Most
 * branches do nothing more and return Unit. The rest set navigation options, print a message, or
 * return a value the caller reads. Instances share no state, and an instance never changes its
 * case after creation.
 */
package co.meldelia.presentation.journey.ui.journeyarrived.view

import androidx.compose.ui.semantics.SemanticsProperties_androidKt
import androidx.navigation.PopUpToBuilder

import co.meldelia.presentation.NavGraphs

/**
 * caseId stays fixed for the life of the instance. Values outside 0 through 28, negative ones
 * included, fall into the else branch.
 */
internal class ActionHandlerLambda(private val caseId: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (caseId) {
            0 -> {
                // This is the only branch with a visible effect beyond its argument: it writes the
                // mode to standard output.
                val mode = value as co.meldelia.presentation.journey.ui.journeyarrived.mvi.JourneyArrivedStopViewModel.ScannerMode
                println("Scanner mode toggled to: $mode")
                return Unit
            }
            1 -> {
                // The cast serves only as a type check and its value is discarded, so for valid
                // input the callback does nothing.
                value as co.meldelia.presentation.journey.ui.journeyarrived.mvi.JourneyArrivedStopViewModel.ScannerMode
                return Unit
            }
            2 -> {
                value as co.meldelia.core.model.JourneyStop
                return Unit
            }
            3 -> {
                // Returns the same Int it was given, so 5 yields 5, which makes this an identity
                // function for integers.
                val i = value as Int
                return i
            }
            4 -> {
                value as co.meldelia.presentation.journey.ui.nextstop.GoingToStopViewModel.ViewAction
                return Unit
            }
            5 -> {
                value as co.meldelia.presentation.journey.ui.nextstop.GoingToStopViewModel.ViewAction
                return Unit
            }
            6 -> {
                value as co.meldelia.presentation.journey.ui.passengerlist.RiderFilter
                return Unit
            }
            7 -> {
                val options = value as androidx.navigation.NavOptionsBuilder
                // Makes navigation reuse the destination already on top of the back stack instead
                // of pushing a second copy.
                options.launchSingleTop = true
                return Unit
            }
            8 -> {
                value as com.google.android.gms.maps.model.Marker
                // Returns true for every Marker. Under the Google Maps click-listener contract, a
                // true result marks the click as handled and stops the map's default reaction to
                // it.
                return true
            }
            9 -> {
                value as String
                return Unit
            }
            10 -> {
                val receiver = value as androidx.compose.ui.semantics.SemanticsPropertyReceiver
                // Cases 10 through 15 all run this same call on the receiver and differ only in
                // caseId.
                SemanticsProperties_androidKt.a(receiver)
                return Unit
            }
            11 -> {
                val receiver = value as androidx.compose.ui.semantics.SemanticsPropertyReceiver
                SemanticsProperties_androidKt.a(receiver)
                return Unit
            }
            12 -> {
                val receiver = value as androidx.compose.ui.semantics.SemanticsPropertyReceiver
                SemanticsProperties_androidKt.a(receiver)
                return Unit
            }
            13 -> {
                val receiver = value as androidx.compose.ui.semantics.SemanticsPropertyReceiver
                SemanticsProperties_androidKt.a(receiver)
                return Unit
            }
            14 -> {
                val receiver = value as androidx.compose.ui.semantics.SemanticsPropertyReceiver
                SemanticsProperties_androidKt.a(receiver)
                return Unit
            }
            15 -> {
                val receiver = value as androidx.compose.ui.semantics.SemanticsPropertyReceiver
                SemanticsProperties_androidKt.a(receiver)
                return Unit
            }
            16 -> {
                val options = value as androidx.navigation.NavOptionsBuilder
                // Pops back to the upcoming_jobs_screen destination. With inclusive false, that
                // screen itself stays on the stack.
                options.popUpTo("upcoming_jobs_screen") {
                    inclusive = false
                }
                return Unit
            }
            17 -> {
                val options = value as androidx.navigation.NavOptionsBuilder
                options.popUpTo("upcoming_jobs_screen") {
                    inclusive = false
                }
                return Unit
            }
            18 -> {
                val popUpToBuilder = value as PopUpToBuilder
                // Does directly what the popUpTo blocks in cases 16 and 17 do inside their lambda,
                // for callers that hand over the PopUpToBuilder itself.
                popUpToBuilder.inclusive = false
                return Unit
            }
            19 -> {
                val popUpToBuilder = value as PopUpToBuilder
                popUpToBuilder.inclusive = false
                return Unit
            }
            20 -> {
                val options = value as androidx.navigation.NavOptionsBuilder
                // Popping to the root graph's route with inclusive true removes the root as well,
                // so none of the earlier screens remain on the back stack.
                options.popUpTo(NavGraphs.rootNavGraph.route) {
                    inclusive = true
                }
                return Unit
            }
            21 -> {
                val popUpToBuilder = value as PopUpToBuilder
                popUpToBuilder.inclusive = true
                return Unit
            }
            22 -> {
                val options = value as androidx.navigation.NavOptionsBuilder
                options.popUpTo(NavGraphs.rootNavGraph.route) {
                    inclusive = true
                }
                return Unit
            }
            23 -> {
                val popUpToBuilder = value as PopUpToBuilder
                popUpToBuilder.inclusive = true
                return Unit
            }
            24 -> {
                val options = value as androidx.navigation.NavOptionsBuilder
                options.popUpTo(NavGraphs.rootNavGraph.route) {
                    inclusive = true
                }
                return Unit
            }
            25 -> {
                val popUpToBuilder = value as PopUpToBuilder
                popUpToBuilder.inclusive = true
                return Unit
            }
            26 -> {
                // Cases 26 through 28 and the else branch only check the action's type and return
                // Unit.
                value as co.meldelia.presentation.map.mvi.MapViewActions
                return Unit
            }
            27 -> {
                value as co.meldelia.presentation.nfc.NFCVerificationViewModel.Action
                return Unit
            }
            28 -> {
                value as co.meldelia.presentation.nfc.NFCVerificationViewModel.Action
                return Unit
            }
            else -> {
                value as co.meldelia.presentation.nfc.NFCVerificationViewModel.Action
                return Unit
            }
        }
    }
}
