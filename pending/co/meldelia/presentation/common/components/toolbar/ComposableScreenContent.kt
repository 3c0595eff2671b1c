/*
 * Composable lambda object that, when invoked with a composer, renders one of five composables
 * chosen by kind and hands each the callback. Kinds 0 to 3 pick NavigationButton, CloseButton,
 * BlancTopBar and AddNewRiderItem, and any other value falls to SpecialAttentionScreen.
 */
package co.meldelia.presentation.common.components.toolbar

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import co.meldelia.presentation.nfc.ui.BlancTopBar
import co.meldelia.presentation.report.common.AddNewRiderItem
import co.meldelia.presentation.specialattention.SpecialAttentionScreen

class ComposableScreenContent(
    val changedFlags: Int,
    val kind: Int,
    val callback: () -> Unit,
) : (Composer, Int) -> Unit {
    override operator fun invoke(composer: Composer, changed: Int) {
        when(kind) {
            // Each branch sets the lowest bit of changedFlags before passing it through
            // updateChangedFlags.
            3 -> AddNewRiderItem(callback, composer, updateChangedFlags(changedFlags or 1))
            2 -> BlancTopBar(callback, composer, updateChangedFlags(changedFlags or 1))
            1 -> CloseButton(callback, composer, updateChangedFlags(changedFlags or 1))
            0 -> NavigationButton(callback, composer, updateChangedFlags(changedFlags or 1))
            else -> SpecialAttentionScreen(callback, composer, updateChangedFlags(changedFlags or 1))
        }
    }
}
