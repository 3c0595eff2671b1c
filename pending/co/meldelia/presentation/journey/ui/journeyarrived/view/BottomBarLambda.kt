/*
 * Stores one of three composable calls together with its arguments so that Compose can replay it
 * with a Composer. Each public constructor fixes a caseId and packs its arguments into the shared
 * firstArg, action and secondArg fields. invoke reads caseId and casts those fields back to the
 * types that case expects. Only the constructors keep caseId and the field types matched, since
 * the primary constructor is private.
 */
package co.meldelia.presentation.journey.ui.journeyarrived.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

import co.meldelia.presentation.designsystem.TestTag
import co.meldelia.presentation.designsystem.molecules.regularbuttonmolecule.RegularLoadingButtonMolecule
import co.meldelia.presentation.journey.ui.journeyarrived.mvi.JourneyArrivedStopViewModel

internal class BottomBarLambda private constructor(
    private val caseId: Int,
    private val firstArg: Any?,
    private val enabled: Boolean,
    private val action: () -> Unit,
    private val secondArg: Any?,
    private val changedFlags: Int
) : (Composer, Int) -> Unit {

    /**
     * This constructor and the next take the same types, and Kotlin tells them apart by order.
     * Passing scannerMode first picks JourneyArrivedBottomBar; passing enabled first picks
     * JourneyArrivedRefreshBar.
     */
    constructor(
        scannerMode: JourneyArrivedStopViewModel.ScannerMode,
        enabled: Boolean,
        onRefresh: () -> Unit,
        onToggleScan: (JourneyArrivedStopViewModel.ScannerMode) -> Unit,
        changedFlags: Int
    ) : this(
        caseId = 0,
        firstArg = scannerMode,
        enabled = enabled,
        action = onRefresh,
        secondArg = onToggleScan,
        changedFlags = changedFlags
    )

    constructor(
        enabled: Boolean,
        onRefresh: () -> Unit,
        scannerMode: JourneyArrivedStopViewModel.ScannerMode,
        onToggleScan: (JourneyArrivedStopViewModel.ScannerMode) -> Unit,
        changedFlags: Int
    ) : this(
        caseId = 1,
        firstArg = scannerMode,
        enabled = enabled,
        action = onRefresh,
        secondArg = onToggleScan,
        changedFlags = changedFlags
    )

    /**
     * For the loading button, firstArg carries the Modifier and secondArg the TestTag, so the
     * casts in the else branch must follow this layout.
     */
    constructor(
        startAction: () -> Unit,
        enabled: Boolean,
        modifier: Modifier,
        testTag: TestTag,
        changedFlags: Int
    ) : this(
        caseId = 2,
        firstArg = modifier,
        enabled = enabled,
        action = startAction,
        secondArg = testTag,
        changedFlags = changedFlags
    )

    override fun invoke(composer: Composer, changed: Int) {
        when (caseId) {
            // The cast to a function type only checks that secondArg is some function. Its
            // parameter type is not checked at runtime, so the constructors must supply the right
            // one.
            0 -> JourneyArrivedBottomBar(
                scannerMode = firstArg as JourneyArrivedStopViewModel.ScannerMode,
                enabled = enabled,
                onRefresh = action,
                onToggleScan = secondArg as (JourneyArrivedStopViewModel.ScannerMode) -> Unit,
                composer = composer,
                changed = updateChangedFlags(changedFlags or 1)
            )
            1 -> JourneyArrivedRefreshBar(
                scannerMode = firstArg as JourneyArrivedStopViewModel.ScannerMode,
                enabled = enabled,
                onRefresh = action,
                onToggleScan = secondArg as (JourneyArrivedStopViewModel.ScannerMode) -> Unit,
                composer = composer,
                changed = updateChangedFlags(changedFlags or 1)
            )
            else -> RegularLoadingButtonMolecule(
                modifier = firstArg as Modifier,
                startAction = action,
                enabled = enabled,
                testTag = secondArg as TestTag,
                composer = composer,
                changed = updateChangedFlags(changedFlags or 1)
            )
        }
    }
}
