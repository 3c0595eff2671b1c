/*
 * Holds one captured value and an arity code; when invoked with a Composer, it calls whichever of
 * thirteen composables that code names. It casts the value to that composable's single parameter
 * type. Codes 0 through 11 each have a branch, and any other value, including a negative one,
 * reaches ReportScreen. Every call receives the stored parent flags, not the flags passed to
 * invoke.
 */
package co.meldelia.presentation.driverinstructions.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.updateChangedFlags
import co.meldelia.core.model.PhoneNumber
import co.meldelia.presentation.common.ScreenType
import co.meldelia.presentation.journey.ui.finalstop.StopHeader
import co.meldelia.presentation.journey.ui.finalstop.mvi.ViewState
import co.meldelia.presentation.journey.ui.journeyarrived.view.NFCScanningContent
import co.meldelia.presentation.journey.ui.justboard.StopTitle
import co.meldelia.presentation.journey.ui.justboard.uimodels.JustBoardState
import co.meldelia.presentation.journey.ui.trippreview.PreviewMap
import co.meldelia.presentation.login.ui.MainActivity
import co.meldelia.presentation.maintenance.MaintenanceActivity
import co.meldelia.presentation.navgraph.ReportDialog
import co.meldelia.presentation.navgraph.ReportScreen
import co.meldelia.presentation.navgraph.VerifyPhoneNumberScreen
import co.meldelia.presentation.qrcode.ScannerNotification
import co.meldelia.presentation.qrcode.ui.ScannerNotificationByType
import co.meldelia.presentation.report.ReportFormFragment
import co.meldelia.presentation.specialattention.UiTagRow
import co.meldelia.presentation.tags.UiTag
import co.meldelia.presentation.ui.DebugWrapper

/**
 * Restart lambda shared by several composables: [arity] selects the composable that is
 * recomposed with [capturedArg] and the caller's [parentChanged] flags.
 */
class ComposableDispatchLambda(
    val parentChanged: Int,
    val arity: Int,
    val capturedArg: Any?,
) : (Composer, Int) -> Unit {
    /**
     * The constructor accepts Any?, so a code paired with a value of the wrong type throws
     * ClassCastException here, during recomposition, rather than when the object is built.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // None of the target types is nullable, so a null captured value makes whichever branch
        // runs throw.
        when (arity) {
            0 -> JourneyTypeContent(
                capturedArg as DriverInstructionsFragment.Companion.JourneyType,
                composer,
                updateChangedFlags(parentChanged or 1),
            )
            1 -> StopHeader(
                capturedArg as ViewState.AtStop,
                composer,
                updateChangedFlags(parentChanged or 1),
            )
            2 -> NFCScanningContent(
                capturedArg as PaddingValues,
                composer,
                updateChangedFlags(parentChanged or 1),
            )
            3 -> StopTitle(
                capturedArg as JustBoardState,
                composer,
                updateChangedFlags(parentChanged or 1),
            )
            // The cast checks only that the value is a List. Its elements are not checked here, so
            // an element of another type can fail only later, inside PreviewMap.
            4 -> PreviewMap(
                @Suppress("UNCHECKED_CAST")
                (capturedArg as List<Nothing>),
                composer,
                updateChangedFlags(parentChanged or 1),
            )
            // Codes 5 and 6 call member composables on the captured activity itself. These two
            // take the flags before the composer, the reverse of every other branch.
            5 -> (capturedArg as MainActivity).MainNavigation(updateChangedFlags(parentChanged or 1), composer)
            6 -> (capturedArg as MaintenanceActivity).ScreenContent(updateChangedFlags(parentChanged or 1), composer)
            7 -> ScannerNotificationByType(
                capturedArg as ScannerNotification,
                composer,
                updateChangedFlags(parentChanged or 1),
            )
            8 -> UiTagRow(
                capturedArg as UiTag,
                composer,
                updateChangedFlags(parentChanged or 1),
            )
            // The value must be an instance of the concrete ComposableLambdaImpl class; any other
            // implementation fails this cast.
            9 -> DebugWrapper(
                capturedArg as ComposableLambdaImpl,
                composer,
                updateChangedFlags(parentChanged or 1),
            )
            10 -> VerifyPhoneNumberScreen(
                capturedArg as PhoneNumber,
                composer,
                updateChangedFlags(parentChanged or 1),
            )
            11 -> ReportDialog(
                capturedArg as ScreenType,
                composer,
                updateChangedFlags(parentChanged or 1),
            )
            else -> ReportScreen(
                capturedArg as ReportFormFragment.ReportFormData,
                composer,
                updateChangedFlags(parentChanged or 1),
            )
        }
    }
}
