/*
 * Runs one of thirty Compose UI calls, chosen by an integer case, with two stored arguments, so
 * that a single class can stand in for many two-argument composable lambdas. A caller builds a
 * BinaryComposeLambda with a caseId and the two values that case needs, and Compose later calls
 * invoke with a Composer and change flags. invoke uses caseId to pick one private-style case
 * method, and that method casts captured and secondCaptured to the parameter types of its target
 * composable and calls it. The casts happen only when invoke runs, so a caseId paired with the
 * wrong arguments fails then rather than when the object is built.
 */
package app.lambda.binary

import android.location.Location

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

import co.meldelia.presentation.account.AccountScreen
import co.meldelia.presentation.account.AccountViewModel
import co.meldelia.presentation.account.PhoneNumberOptions
import co.meldelia.presentation.designsystem.countermolecule.onoff.CounterType
import co.meldelia.presentation.designsystem.countermolecule.onoff.OnLabel
import co.meldelia.presentation.designsystem.molecules.countermolecule.onoff.CounterLabel
import co.meldelia.presentation.designsystem.molecules.snackbar.ErrorSnackBarMolecule
import co.meldelia.presentation.designsystem.molecules.snackbar.LeadingIcon
import co.meldelia.presentation.driverbreaks.mvi.DriverBreakViewEffects
import co.meldelia.presentation.driverinstructions.ui.DriverInstructionsScreen
import co.meldelia.presentation.driverinstructions.ui.DriverInstructionsUi
import co.meldelia.presentation.endtrip.EndTripEarlyAllowedContent
import co.meldelia.presentation.endtrip.EndTripScreen
import co.meldelia.presentation.endtrip.EndTripViewModel
import co.meldelia.presentation.forgortpassword.ForgotPasswordScreen
import co.meldelia.presentation.forgortpassword.ForgotPasswordViewModel
import co.meldelia.presentation.journey.ui.JourneyNavigation
import co.meldelia.presentation.journey.ui.driverbreaks.DriverBreaksContent
import co.meldelia.presentation.journey.ui.driverbreaks.EndTripDialog
import co.meldelia.presentation.journey.ui.finalstop.BottomInsetBox
import co.meldelia.presentation.journey.ui.finalstop.FinalStopSheetContent
import co.meldelia.presentation.journey.ui.finalstop.FullScreenDialogMolecule
import co.meldelia.presentation.journey.ui.finalstop.mvi.ViewState
import co.meldelia.presentation.journey.ui.nextstop.GoingToStopScreen
import co.meldelia.presentation.journey.ui.toolbar.MenuItem
import co.meldelia.presentation.journey.ui.toolbar.ToolbarMenuItem
import co.meldelia.presentation.journey.ui.trippreview.SpecialAttentionSection
import co.meldelia.presentation.login.ui.LoginWithPasswordViewModel
import co.meldelia.presentation.login.ui.loginScreen
import co.meldelia.presentation.login.ui.showErrorDialog
import co.meldelia.presentation.map.composables.LocationMapUpdate
import co.meldelia.presentation.nfc.NFCVerificationViewModel
import co.meldelia.presentation.nfc.ui.StateContent
import co.meldelia.presentation.report.ReportDialogFragment
import co.meldelia.presentation.report.ReportFormContent
import co.meldelia.presentation.report.ReportFormViewModel
import co.meldelia.presentation.report.ReportType
import co.meldelia.presentation.servicetype.ServiceTypeInfoFragment
import co.meldelia.presentation.servicetype.ServiceTypeInfoViewModel
import co.meldelia.presentation.upcomingjobs.ui.SnackBarError

import com.google.maps.android.compose.MapClickListenersKt
import com.ramcosta.composedestinations.manualcomposablecalls.DestinationLambda
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.scope.DestinationScope

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Composable restart lambda whose body is selected by [caseId]; [captured] and
 * [secondCaptured] hold the arguments passed on to the selected composable.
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
/**
 * Each case method reads captured as the first argument and secondCaptured as the second, so the
 * order the values are passed to the constructor must match the order the chosen case expects.
 */
class BinaryComposeLambda(
    public val changed: Int,
    public val caseId: Int,
    public val captured: Any?,
    public val secondCaptured: Any?,
): Function2<Composer, Int, Unit> {
    /**
     * Shortcut for the OnLabel case: with caseId 5, captured is CounterType.Embark and
     * secondCaptured is the modifier, so invoke ends up calling OnLabel(CounterType.Embark,
     * modifier).
     */
    public constructor(modifier: Modifier, changed: Int) :
        this(changed, 5, CounterType.Embark, modifier)

    /**
     * Cases 0 to 2 share one pattern: captured is a navigation destination lambda of the matching
     * kind, and it is invoked with the DestinationScope held in secondCaptured. The Any? type
     * arguments are unchecked, so only the raw lambda and scope types are verified at runtime.
     */
    @Composable
        fun bottomSheetDestination(composer: Composer, changed: Int): Unit {
            (captured as DestinationLambda.BottomSheet<Any?>).`invoke`(secondCaptured as
                DestinationScope<Any?>)
            return Unit
        }

    @Composable
        fun dialogDestination(composer: Composer, changed: Int): Unit {
            (captured as DestinationLambda.Dialog<Any?>).`invoke`(secondCaptured as DestinationScope<Any?>)
            return Unit
        }

    @Composable
        fun normalDestination(composer: Composer, changed: Int): Unit {
            (captured as DestinationLambda.Normal<Any?>).`invoke`(secondCaptured as DestinationScope<Any?>)
            return Unit
        }

    @Composable
        fun accountScreen(composer: Composer, changed: Int): Unit {
            AccountScreen(captured as
                DestinationsNavigator, secondCaptured as AccountViewModel)

            return Unit
        }

    @Composable
        fun phoneNumberOptions(composer: Composer, changed: Int): Unit {
            // Type arguments are erased at runtime, so the cast to List<Nothing> only checks that
            // captured is a List, and the function cast only checks that secondCaptured is a
            // one-argument function. A mismatched element type surfaces later, inside
            // PhoneNumberOptions.
            PhoneNumberOptions(captured as
                List<Nothing>, secondCaptured as (Any?)  -> Unit)

            return Unit
        }

    @Composable
        fun onLabel(composer: Composer, changed: Int): Unit {
            // This CounterType is the one imported from designsystem.countermolecule.onoff. The
            // secondary constructor passes a value of this type, so its instances only fit this
            // case.
            OnLabel(captured as CounterType, secondCaptured as Modifier)

            return Unit
        }

    @Composable
        fun counterLabel(composer: Composer, changed: Int): Unit {
            // This case uses a different CounterType, from
            // designsystem.molecules.countermolecule.onoff, which is written out in full because
            // it shares its simple name with the imported one used in case 5.
            CounterLabel(captured as
                co.meldelia.presentation.designsystem.molecules.countermolecule.onoff.CounterType,
                    secondCaptured as Modifier)
            return Unit
        }

    @Composable
        fun errorSnackBar(composer: Composer, changed: Int): Unit {
            ErrorSnackBarMolecule(captured as
                SnackbarHostState, secondCaptured as LeadingIcon)

            return Unit
        }

    @Composable
        fun driverInstructionsScreen(composer: Composer, changed: Int): Unit {
            DriverInstructionsScreen(captured
                as DestinationsNavigator, secondCaptured as DriverInstructionsUi)

            return Unit
        }

    @Composable
        fun endTripScreen(composer: Composer, changed: Int): Unit {
            // Cases whose second argument is (Any?) -> Unit accept any one-argument function,
            // because only the Function1 shape is checked at runtime. The real parameter type is
            // enforced only when the composable calls it.
            EndTripScreen(captured as
                EndTripViewModel.ViewState, secondCaptured as (Any?)  -> Unit)

            return Unit
        }

    @Composable
        fun endTripEarlyAllowedContent(composer: Composer, changed: Int): Unit {
            EndTripEarlyAllowedContent(captured as
                EndTripViewModel.ViewState.EndTripEarlyAllowed,
                    secondCaptured as (Any?)  -> Unit)

            return Unit
        }

    @Composable
        fun forgotPasswordScreen(composer: Composer, changed: Int): Unit {
            ForgotPasswordScreen(captured as
                DestinationsNavigator, secondCaptured as ForgotPasswordViewModel)

            return Unit
        }

    @Composable
        fun journeyNavigation(composer: Composer, changed: Int): Unit {
            // SharedFlow<Nothing> is checked only as a SharedFlow, so any emitted value type
            // passes the cast here.
            JourneyNavigation(captured as String,
                    secondCaptured as SharedFlow<Nothing>)

            return Unit
        }

    @Composable
        fun driverBreaksContent(composer: Composer, changed: Int): Unit {
            DriverBreaksContent(captured as
                DriverBreakViewEffects, secondCaptured as (Any?)  -> Unit)

            return Unit
        }

    @Composable
        fun endTripDialog(composer: Composer, changed: Int): Unit {
            EndTripDialog(captured as
                SharedFlow<Nothing>, secondCaptured as () ->Unit)

            return Unit
        }

    @Composable
        fun fullScreenDialog(composer: Composer, changed: Int): Unit {
            // The first argument must be a function with no parameters, and the second must be
            // composable content with no parameters. Both are function types, so the cast checks
            // only how many parameters each takes.
            FullScreenDialogMolecule(captured as () -> Unit, secondCaptured as
                @Composable () -> Unit)

            return Unit
        }

    @Composable
        fun finalStopSheetContent(composer: Composer, changed: Int): Unit {
            FinalStopSheetContent(captured as ViewState.AtStop,
                    secondCaptured as (Any?) -> Unit)

            return Unit
        }

    @Composable
        fun bottomInsetBox(composer: Composer, changed: Int): Unit {
            // The content lambda runs with BoxScope as its receiver. At runtime the cast checks
            // only that it is a function.
            BottomInsetBox(captured as Modifier, secondCaptured as
                @Composable BoxScope.() -> Unit)

            return Unit
        }

    @Composable
        fun goingToStopScreen(composer: Composer, changed: Int): Unit {
            GoingToStopScreen(captured as
                Flow<Nothing>, secondCaptured as (Any?)  -> Unit)

            return Unit
        }

    @Composable
        fun toolbarMenuItem(composer: Composer, changed: Int): Unit {
            ToolbarMenuItem(captured as MenuItem,
                    secondCaptured as (Any?)  -> Unit)

            return Unit
        }

    @Composable
        fun specialAttentionSection(composer: Composer, changed: Int): Unit {
            SpecialAttentionSection(captured as Modifier,
                    secondCaptured as List<Nothing>)

            return Unit
        }

    @Composable
        fun errorDialog(composer: Composer, changed: Int): Unit {
            // showErrorDialog takes the dialog state from the login view model and a no-argument
            // callback.
            showErrorDialog(captured as LoginWithPasswordViewModel.ErrorDialogState,
                    secondCaptured as () -> Unit)

            return Unit
        }

    @Composable
        fun loginWithPasswordScreen(composer: Composer, changed: Int): Unit {
            loginScreen(captured as DestinationsNavigator,
                    secondCaptured as LoginWithPasswordViewModel)

            return Unit
        }

    @Composable
        fun locationMapUpdate(composer: Composer, changed: Int): Unit {
            // The second argument must be an Animatable of Float with a one-dimensional vector.
            // Only the Animatable type itself is checked at runtime.
            LocationMapUpdate(captured as Location,
                    secondCaptured as Animatable<Float, AnimationVector1D>)

            return Unit
        }

    @Composable
        fun nfcStateContent(composer: Composer, changed: Int): Unit {
            StateContent(captured as NFCVerificationViewModel.State,
                    secondCaptured as (Any?)  -> Unit)

            return Unit
        }

    @Composable
        fun reportIssueItem(composer: Composer, changed: Int): Unit {
            (captured as ReportDialogFragment).renderIssueItem(
                    secondCaptured as ReportType)

            return Unit
        }

    @Composable
        fun reportFormContent(composer: Composer, changed: Int): Unit {
            ReportFormContent(captured as ReportFormViewModel,
                    secondCaptured as (Any?)  -> Unit)

            return Unit
        }

    @Composable
        fun serviceTypeContent(composer: Composer, changed: Int): Unit {
            (captured as ServiceTypeInfoFragment).renderContent(
                    secondCaptured as ServiceTypeInfoViewModel.State)

            return Unit
        }

    @Composable
        fun snackBarError(composer: Composer, changed: Int): Unit {
            SnackBarError(captured as SnackbarHostState,
                    secondCaptured as Modifier)

            return Unit
        }

    @Composable
        fun mapClickListener(composer: Composer, changed: Int): Unit {
            // Reached for caseId 29 and for any other value the when does not list, negative
            // numbers included. Both captured values must be functions with no parameters.
            MapClickListenersKt.a(captured as () -> Any?, secondCaptured as
                () -> Any?)
            return Unit
        }

    @Composable
        public override
        operator fun invoke(composer: Composer, changedFlags: Int): Unit {
            // Every case receives the same composer and changedFlags that Compose passed in. For
            // example, caseId 12 runs JourneyNavigation(captured as String, secondCaptured as
            // SharedFlow) and returns Unit.
            return when(caseId) {
                0 ->bottomSheetDestination(composer, changedFlags)
                1 ->dialogDestination(composer, changedFlags)
                2 ->normalDestination(composer, changedFlags)
                3 ->accountScreen(composer, changedFlags)
                4 ->phoneNumberOptions(composer, changedFlags)
                5 ->onLabel(composer, changedFlags)
                6 ->counterLabel(composer, changedFlags)
                7 ->errorSnackBar(composer, changedFlags)
                8 ->driverInstructionsScreen(composer, changedFlags)
                9 ->endTripScreen(composer, changedFlags)
                10->endTripEarlyAllowedContent(composer, changedFlags)
                11->forgotPasswordScreen(composer, changedFlags)
                12->journeyNavigation(composer, changedFlags)
                13->driverBreaksContent(composer, changedFlags)
                14->endTripDialog(composer, changedFlags)
                15->fullScreenDialog(composer, changedFlags)
                16->finalStopSheetContent(composer, changedFlags)
                17->bottomInsetBox(composer, changedFlags)
                18->goingToStopScreen(composer, changedFlags)
                19->toolbarMenuItem(composer, changedFlags)
                20->specialAttentionSection(composer, changedFlags)
                21->errorDialog(composer, changedFlags)
                22->loginWithPasswordScreen(composer, changedFlags)
                23->locationMapUpdate(composer, changedFlags)
                24->nfcStateContent(composer, changedFlags)
                25->reportIssueItem(composer, changedFlags)
                26->reportFormContent(composer, changedFlags)
                27->serviceTypeContent(composer, changedFlags)
                28->snackBarError(composer, changedFlags)
                else ->mapClickListener(composer, changedFlags)
            }

        }
    }
