/*
 * Groups many small callbacks behind one Function1 type. They include handlers that only cast
 * their argument, navigation option and argument setup, screen enter and exit animations,
 * coroutine context element filters, and a semantics flag for tests. Each call casts p1 to the
 * type its case expects, so passing the wrong kind of argument throws ClassCastException. Setters
 * and no-op cases return Unit, cases 9 to 13 and 15 return transitions, case 14 returns an Int,
 * and cases 16 and 17 return an element or null.
 */
package co.meldelia.presentation.report

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavOptionsBuilder
import co.meldelia.presentation.destinations.BoardingScreenDestination
import co.meldelia.presentation.destinations.DriverInstructionsScreenDestination
import co.meldelia.presentation.destinations.EndTripScreenDestination
import co.meldelia.presentation.destinations.JourneyPreviewScreenDestination
import co.meldelia.presentation.destinations.JourneyScreenDestination
import co.meldelia.presentation.navtype.driverInstructionsUiNavType
import co.meldelia.presentation.report.booked.RiderNotBookedViewModel
import co.meldelia.presentation.report.sc2b.RiderBoardingWithoutPassViewModel
import com.ramcosta.composedestinations.manualcomposablecalls.ManualComposableCallsBuilder
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExecutorCoroutineDispatcher

// Shared single-argument lambda; caseIndex selects which behavior runs.
@OptIn(ExperimentalComposeUiApi::class)
class ReportNavigationLambda(val caseIndex: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // Cases 0 to 28 are listed explicitly. Any other index, negatives included, reaches the
        // final branch and configures a JourneyScreen argument.
        when (caseIndex) {
            0 -> {

                // Cases 0 to 6 only check the argument's type. The value is discarded and Unit is
                // returned, so these cases act as callbacks that do nothing.
                val text = p1 as String
                return Unit
            }
            1 -> {

                val text = p1 as String
                return Unit
            }
            2 -> {

                val purchase = p1 as RiderNotBookedViewModel.RiderWithPurchase
                return Unit
            }
            3 -> {

                val text = p1 as String
                return Unit
            }
            4 -> {

                val text = p1 as String
                return Unit
            }
            5 -> {

                val text = p1 as String
                return Unit
            }
            6 -> {

                val pass = p1 as RiderBoardingWithoutPassViewModel.RiderWithBoardingWithPass
                return Unit
            }
            7 -> {

                val builder = p1 as NavOptionsBuilder
                // With launchSingleTop set, navigating to a destination that is already on top of
                // the back stack reuses it instead of pushing a second copy.
                builder.launchSingleTop = true
                return Unit
            }
            8 -> {

                val builder = p1 as ManualComposableCallsBuilder
                // The builder is accepted, but no manual composable calls are registered on it.
                return Unit
            }
            9 -> {

                val scope = p1 as AnimatedContentTransitionScope<*>
                // Cases 9 and 10 make the destination appear and leave instantly, with no
                // animation.
                return EnterTransition.None
            }
            10 -> {

                val scope = p1 as AnimatedContentTransitionScope<*>
                return ExitTransition.None
            }
            11 -> {

                val scope = p1 as AnimatedContentTransitionScope<*>
                // Cases 11 and 12 use Compose's default fade settings.
                return fadeIn()
            }
            12 -> {

                val scope = p1 as AnimatedContentTransitionScope<*>
                return fadeOut()
            }
            13 -> {

                val scope = p1 as AnimatedContentTransitionScope<*>
                // Cases 13 and 15 use the same tween(300) and a fresh
                // case-14 lambda. Changing one without the other makes the two transitions differ.
                return slideInVertically(tween(300)) { ReportNavigationLambda(14)(it) as Int }
            }
            14 -> {

                val size = p1 as Int
                // Both slides use this offset. It is a constant 1000 pixels whatever the content
                // height, so on a 2400-pixel-tall screen the content enters from 1000 px below its
                // final place rather than from the bottom edge.
                return 1000
            }
            15 -> {

                val scope = p1 as AnimatedContentTransitionScope<*>
                // A positive offset means downward. The exit therefore slides content 1000 px down
                // over 300 ms, while case 13 brings it up from the same distance.
                return slideOutVertically(tween(300)) { ReportNavigationLambda(14)(it) as Int }
            }
            16 -> {

                val element = p1 as CoroutineContext.Element
                // Returns the element only when it is a CoroutineDispatcher and null otherwise,
                // which lets a caller pick out the dispatcher while walking a coroutine context.
                var dispatcher: CoroutineDispatcher? = null
                if (element is CoroutineDispatcher) {
                    dispatcher = element
                }

                return dispatcher
            }
            17 -> {

                val element = p1 as CoroutineContext.Element
                // Applies the same filter, narrowed to ExecutorCoroutineDispatcher, so a plain
                // dispatcher yields null here.
                var dispatcher: ExecutorCoroutineDispatcher? = null
                if (element is ExecutorCoroutineDispatcher) {
                    dispatcher = element
                }

                return dispatcher
            }
            18 -> {

                // Returns the argument unchanged, null included.
                return p1
            }
            19 -> {

                val receiver = p1 as SemanticsPropertyReceiver
                // Cases 19 to 23 all do the same thing: they expose Compose test tags as resource
                // IDs so Android UI test tools can find nodes by tag.
                receiver.testTagsAsResourceId = true
                return Unit
            }
            20 -> {

                val receiver = p1 as SemanticsPropertyReceiver
                receiver.testTagsAsResourceId = true
                return Unit
            }
            21 -> {

                val receiver = p1 as SemanticsPropertyReceiver
                receiver.testTagsAsResourceId = true
                return Unit
            }
            22 -> {

                val receiver = p1 as SemanticsPropertyReceiver
                receiver.testTagsAsResourceId = true
                return Unit
            }
            23 -> {

                val receiver = p1 as SemanticsPropertyReceiver
                receiver.testTagsAsResourceId = true
                return Unit
            }
            24 -> {

                val builder = p1 as NavArgumentBuilder
                // Case 24 through the final branch each set the type of one navigation argument.
                // Each case names a destination, but only builder.type is written.
                val destination = BoardingScreenDestination
                builder.type = DestinationsStringNavType
                return Unit
            }
            25 -> {

                val builder = p1 as NavArgumentBuilder
                val destination = DriverInstructionsScreenDestination
                // This is the only argument here that gets a custom type instead of
                // DestinationsStringNavType.
                builder.type = driverInstructionsUiNavType
                return Unit
            }
            26 -> {

                val builder = p1 as NavArgumentBuilder
                val destination = EndTripScreenDestination
                builder.type = DestinationsStringNavType
                return Unit
            }
            27 -> {

                val builder = p1 as NavArgumentBuilder
                // Cases 26 and 27 set up identical string arguments for EndTripScreen.
                val destination = EndTripScreenDestination
                builder.type = DestinationsStringNavType
                return Unit
            }
            28 -> {

                val builder = p1 as NavArgumentBuilder
                val destination = JourneyPreviewScreenDestination
                builder.type = DestinationsStringNavType
                return Unit
            }
            else -> {

                val builder = p1 as NavArgumentBuilder
                val destination = JourneyScreenDestination
                builder.type = DestinationsStringNavType
                return Unit
            }
        }
    }
}
