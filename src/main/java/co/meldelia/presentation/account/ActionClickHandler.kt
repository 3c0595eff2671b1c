/*
 * Turns a fixed action value into a no-argument click callback. The case number picked at
 * construction decides which action value invoke passes to the stored handler, so one handler type
 * can back many buttons.
 */
package co.meldelia.presentation.account

import co.meldelia.presentation.driverinstructions.mvi.DriverTopMenuViewActions
import co.meldelia.presentation.journey.ui.finalstop.mvi.ViewAction
import co.meldelia.presentation.journey.ui.journeyarrived.mvi.JourneyArrivedStopViewModel
import co.meldelia.presentation.journey.ui.justboard.mvi.JustBoardViewActions
import co.meldelia.presentation.nfc.NFCVerificationViewModel

/**
 * The handler accepts Any, so nothing here restricts which action reaches which handler; pairing
 * caseIndex with a handler that expects that action is left to the caller.
 */
class ActionClickHandler(
    val caseIndex: Int,
    val handler: (Any) -> Unit
) : () -> Unit {
    override fun invoke() {
        when (caseIndex) {
            0 -> handler(AccountViewModel.AccountAction.ReportIssue)
            1 -> handler(AccountViewModel.AccountAction.Logout)
            2 -> handler(DriverTopMenuViewActions.EndDriverBreakInMiddleOfJourneyClicked)
            3 -> handler(ViewAction.CompleteJob)
            // OnContinueClicked is constructed on each call, so every click delivers a new
            // instance.
            4 -> handler(JourneyArrivedStopViewModel.ViewAction.OnContinueClicked())
            5 -> handler(JourneyArrivedStopViewModel.ViewAction.OnRefreshClicked)
            6 -> handler(JourneyArrivedStopViewModel.ViewAction.OnRefreshClicked)
            7 -> handler(JourneyArrivedStopViewModel.ScannerMode.List)
            // Cases 8 and 11 both decrement, and cases 10 and 12 both increment. Only the Boolean
            // argument differs, and which one a button sends depends solely on its index.
            8 -> handler(JustBoardViewActions.DecrementBoarding(false))
            9 -> handler(JustBoardViewActions.DismissNoPassengerWarning)
            10 -> handler(JustBoardViewActions.IncrementBoarding(true))
            11 -> handler(JustBoardViewActions.DecrementBoarding(true))
            12 -> handler(JustBoardViewActions.IncrementBoarding(false))
            13 -> handler(JustBoardViewActions.ContinueClicked)
            14 -> handler(JustBoardViewActions.EveryOneOff)
            15 -> handler(JustBoardViewActions.ConfirmNoPassengerWarning)
            16 -> handler(JustBoardViewActions.DismissNoPassengerWarning)
            // Cases 17 and 19 send the same StartScanning(false). Case 18 sends Close, as does the
            // else branch, which catches 21 and any other unmatched index.
            17 -> handler(NFCVerificationViewModel.Action.StartScanning(false))
            18 -> handler(NFCVerificationViewModel.Action.Close)
            19 -> handler(NFCVerificationViewModel.Action.StartScanning(false))
            20 -> handler(NFCVerificationViewModel.Action.Cancel)
            else -> handler(NFCVerificationViewModel.Action.Close)
        }
    }
}
