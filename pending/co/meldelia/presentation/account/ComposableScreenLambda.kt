/*
 * Adapts one of fourteen composable calls to the Composer-and-Int function shape, so a caller can
 * hold a prepared call and run it later. Three untyped argument slots, a set of flag bits and a
 * case number are fixed at construction. invoke switches on the case number, casts the slots to
 * the parameter types that case expects and forwards them with the Composer. Three of the calls
 * also have secondary constructors that fill the slots and pick the case, so their callers never
 * pass a case number.
 */
package co.meldelia.presentation.account

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import co.meldelia.core.usecase.journey.ArrivalState
import co.meldelia.presentation.designsystem.TestTag
import co.meldelia.presentation.designsystem.molecules.contextualmessage.DescriptionText
import co.meldelia.presentation.designsystem.molecules.informativeflag.FlagMessage
import co.meldelia.presentation.designsystem.molecules.informativeflag.InformativeMessageType
import co.meldelia.presentation.designsystem.molecules.informativesteps.InformativeStepsMolecule
import co.meldelia.presentation.designsystem.molecules.timermolecule.TimerMolecule
import co.meldelia.presentation.designsystem.molecules.timermolecule.TimerUiModel
import co.meldelia.presentation.endtrip.EndTripContent
import co.meldelia.presentation.endtrip.EndTripScreen
import co.meldelia.presentation.endtrip.EndTripViewModel
import co.meldelia.presentation.journey.ui.nextstop.ArrivingBanner
import co.meldelia.presentation.login.ui.MainActivity
import co.meldelia.presentation.map.InfoWindow
import co.meldelia.presentation.nfc.NFCVerificationViewModel
import co.meldelia.presentation.nfc.ui.NfcVerificationBaseView
import co.meldelia.presentation.nfc.ui.NotDetectedDialog
import co.meldelia.presentation.report.ReportFormDialog
import co.meldelia.presentation.report.ReportFormViewModel
import co.meldelia.presentation.report.common.RiderItem
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Which slot means what depends wholly on caseIndex, and nothing checks that the slots fit the
 * case until invoke runs.
 */
class ComposableScreenLambda(
    val firstArg: Any?,
    val secondArg: Any?,
    val thirdArg: Any?,
    val changedFlags: Int,
    val caseIndex: Int
) : Function2<Composer, Int, Unit> {

    /**
     * Puts title and body in the first two slots and selects case 12, so invoke renders
     * FlagMessage with the title first and the body second.
     */
    constructor(
        changedFlags: Int,
        title: String?,
        body: String
    ) : this(title, body, InformativeMessageType.Info, changedFlags, 12)

    /**
     * Selects case 13, which has no branch of its own and lands in the else branch, so invoke
     * renders TimerMolecule with the model and modifier, and the fixed tag string fills the third
     * slot.
     */
    constructor(
        timerUiModel: TimerUiModel,
        modifier: Modifier,
        changedFlags: Int
    ) : this(timerUiModel, modifier, "qa_next_stop_value", changedFlags, 13)

    /**
     * Stores the arguments in a different order than they are given. For (onAction, state, nav,
     * flags) the slots become first = state, second = nav and third = onAction. Case 3 reads them
     * back as third, first, second, so EndTripContent receives onAction, state, nav.
     */
    constructor(
        onAction: Function1<*, *>,
        viewState: EndTripViewModel.ViewState,
        navigator: DestinationsNavigator,
        changedFlags: Int
    ) : this(viewState, navigator, onAction, changedFlags, 3)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // A slot of the wrong type for the chosen case throws ClassCastException here, during
        // composition. Casts to List<Nothing>, Flow<Nothing>, SharedFlow<Nothing> and to function
        // types check only the raw class, so wrong element or parameter types get past this point
        // and fail later, where the value is used. Any caseIndex not listed, 13 or any other value
        // including negatives, falls to TimerMolecule.
        when (caseIndex) {
            // Each branch sets the lowest bit of the stored flags and passes the result through
            // updateChangedFlags, instead of using the changed value that invoke receives.
            0 -> AccountScreen(
                firstArg as AccountViewModel.UserInfo,
                secondArg as List<Nothing>,
                thirdArg as (AccountViewModel.AccountAction) -> Unit,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
            1 -> InformativeStepsMolecule(
                firstArg as String,
                secondArg as List<Nothing>,
                thirdArg as Modifier,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
            2 -> EndTripScreen(
                firstArg as DestinationsNavigator,
                secondArg as String,
                thirdArg as String,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
            3 -> EndTripContent(
                thirdArg as (Any?) -> Unit,
                firstArg as EndTripViewModel.ViewState,
                secondArg as DestinationsNavigator,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
            4 -> ArrivingBanner(
                firstArg as Modifier,
                secondArg as ArrivalState,
                thirdArg as () -> Unit,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
            // Here the first slot is the receiver, not an argument: LogoutEffect is a member
            // called on the stored MainActivity.
            5 -> (firstArg as MainActivity).LogoutEffect(
                secondArg as Flow<Nothing>,
                thirdArg as DestinationsNavigator,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
            6 -> InfoWindow(
                firstArg as Modifier,
                secondArg as String,
                thirdArg as String?,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
            7 -> NfcVerificationBaseView(
                firstArg as DestinationsNavigator,
                secondArg as NFCVerificationViewModel.State,
                thirdArg as (NFCVerificationViewModel.Action) -> Unit,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
            8 -> NotDetectedDialog(
                firstArg as SharedFlow<Nothing>,
                secondArg as () -> Unit,
                thirdArg as () -> Unit,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
            9 -> ReportFormDialog(
                firstArg as DestinationsNavigator,
                secondArg as ReportFormViewModel.DialogData,
                thirdArg as ReportFormViewModel,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
            10 -> RiderItem(
                firstArg as String,
                secondArg as String,
                thirdArg as (Any?) -> Unit,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
            11 -> DescriptionText(
                firstArg as String,
                secondArg as Modifier,
                thirdArg as TestTag,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
            // Reads only the first two slots, and firstArg may be null because the title is
            // declared String?.
            12 -> FlagMessage(
                firstArg as String?,
                secondArg as String,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
            else -> TimerMolecule(
                firstArg as TimerUiModel,
                secondArg as Modifier,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
        }
    }
}
