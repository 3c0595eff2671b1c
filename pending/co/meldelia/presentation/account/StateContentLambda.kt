/*
 * Runs one of five composables that each take only an action callback, chosen by the case number
 * fixed at construction. invoke forwards the stored callback, plus the stored flags with the
 * lowest bit set, through updateChangedFlags.
 */
package co.meldelia.presentation.account

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import co.meldelia.presentation.nfc.ui.IdleView
import co.meldelia.presentation.nfc.ui.NotFoundView
import co.meldelia.presentation.nfc.ui.ScanningView
import co.meldelia.presentation.nfc.ui.SuccessView

class StateContentLambda(
    val changedFlags: Int,
    val caseIndex: Int,
    val onAction: (Any) -> Unit
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // Cases 1 to 3 and the else branch pick a view for the current stage of the NFC flow. Any
        // caseIndex outside 0 to 3, including negatives, renders SuccessView.
        when (caseIndex) {
            0 -> AccountContent(
                onAction,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
            1 -> IdleView(
                onAction,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
            2 -> NotFoundView(
                onAction,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
            3 -> ScanningView(
                onAction,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
            else -> SuccessView(
                onAction,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
        }
    }
}
