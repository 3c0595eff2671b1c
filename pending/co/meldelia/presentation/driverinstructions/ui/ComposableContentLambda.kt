/*
 * Stores four arguments plus an arity code so that one class can re-run any of six composables
 * later. The secondary constructors take each composable's arguments in its own order and spread
 * them over the four slots. invoke switches on the code, casts the slots back and calls the
 * matching composable. A constructor and its branch must agree on which slot holds what, or a cast
 * throws at recomposition.
 */
package co.meldelia.presentation.driverinstructions.ui

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import co.meldelia.presentation.designsystem.TestTag
import co.meldelia.presentation.designsystem.molecules.contextualmessage.TitleText
import co.meldelia.presentation.designsystem.molecules.contextualmessage.Type
import co.meldelia.presentation.designsystem.molecules.timermolecule.TimerUiModel
import co.meldelia.presentation.journey.ui.journeyarrived.mvi.JourneyArrivedStopViewModel
import co.meldelia.presentation.journey.ui.journeyarrived.mvi.models.ViewState
import co.meldelia.presentation.journey.ui.journeyarrived.view.BoardingBottomBar
import co.meldelia.presentation.journey.ui.journeyarrived.view.BoardingScreenContent
import co.meldelia.presentation.journey.ui.justboard.JustBoardBody
import co.meldelia.presentation.journey.ui.justboard.uimodels.JustBoardState
import co.meldelia.presentation.report.common.dialogs.SimpleAlertDialog
import co.meldelia.presentation.journey.ui.justboard.mvi.ViewState as JustBoardViewState

/**
 * Restart lambda with four captured values; [arity] selects the composable that is
 * recomposed with them and the caller's [parentChanged] flags.
 */
class ComposableContentLambda(
    val capturedArg: Any?,
    val capturedArg2: Any?,
    val capturedArg1: Any?,
    val capturedArg3: Any?,
    val parentChanged: Int,
    val arity: Int,
) : (Composer, Int) -> Unit {

    /**
     * Fills the slots as (type, modifier, title, testTag), which the else branch reads back as
     * Type, String, Modifier, TestTag?. Code 5 has no branch of its own, so it reaches TitleText
     * through else.
     */
    constructor(type: Type, title: String, modifier: Modifier, testTag: TestTag?, changed: Int) :
        this(type, modifier, title, testTag, changed, 5)

    // The modifier slot always holds the default Modifier here.
    constructor(
        state: JustBoardState,
        viewState: JustBoardViewState,
        onAction: (Nothing) -> Unit,
        changed: Int,
    ) : this(state, Modifier, viewState, onAction, changed, 3)

    /**
     * Swaps the pairs: messageText goes to the first slot, onDismiss to the second, titleText to
     * the third and onConfirm to the fourth. Branch 4 reads them back so that SimpleAlertDialog
     * still gets title, message, confirm, dismiss.
     */
    constructor(
        titleText: String,
        messageText: String,
        onConfirm: () -> Unit,
        onDismiss: () -> Unit,
        changed: Int,
    ) : this(messageText, onDismiss, titleText, onConfirm, changed, 4)

    /**
     * Casts to function types such as () -> Unit or (Any) -> Unit check only the erased function
     * type, not its parameter types. A mismatched lambda passes these casts and fails only when it
     * is called.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // The changed argument is never read. Each branch instead passes parentChanged with its
        // low bit set, the bit Compose treats as forcing recomposition rather than a skip. Codes 0
        // to 2 have no secondary constructor, so their callers fill the slots in
        // primary-constructor order.
        when (arity) {
            0 -> DriverInstructionsModal(
                capturedArg as DriverInstructionsFragment.Companion.Origin,
                capturedArg2 as DriverInstructionsFragment.Companion.JourneyType,
                capturedArg1 as String,
                capturedArg3 as () -> Unit,
                composer,
                updateChangedFlags(parentChanged or 1),
            )
            1 -> BoardingBottomBar(
                capturedArg as ViewState.Default,
                capturedArg2 as BottomSheetScaffoldState,
                capturedArg1 as (Any) -> Unit,
                capturedArg3 as JourneyArrivedStopViewModel.ScannerMode,
                composer,
                updateChangedFlags(parentChanged or 1),
            )
            2 -> BoardingScreenContent(
                capturedArg as ViewState,
                capturedArg2 as (Any) -> Unit,
                capturedArg1 as JourneyArrivedStopViewModel.ScannerMode,
                capturedArg3 as TimerUiModel,
                composer,
                updateChangedFlags(parentChanged or 1),
            )
            // Reads only the first, third and fourth slots, so the Modifier in the second slot
            // never reaches JustBoardBody.
            3 -> JustBoardBody(
                capturedArg as JustBoardState,
                capturedArg1 as JustBoardViewState,
                capturedArg3 as (Any) -> Unit,
                composer,
                updateChangedFlags(parentChanged or 1),
            )
            4 -> SimpleAlertDialog(
                capturedArg1 as String,
                capturedArg as String,
                capturedArg3 as () -> Unit,
                capturedArg2 as () -> Unit,
                composer,
                updateChangedFlags(parentChanged or 1),
            )
            else -> TitleText(
                capturedArg as Type,
                capturedArg1 as String,
                capturedArg2 as Modifier,
                capturedArg3 as TestTag?,
                composer,
                updateChangedFlags(parentChanged or 1),
            )
        }
    }
}
