/*
 * Holds the arguments of one PrimaryButtonMaterial3Molecule call and replays that call as a
 * (Composer, Int) -> Unit, taking only the composer from whoever invokes it.
 */
package unnamed

import androidx.compose.material3.ButtonColors
import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.ui.Modifier

class ModifiedPrimaryButtonContent(
    private val onClick: () -> Unit,
    private val enabled: Boolean,
    private val modifier: Modifier,
    private val isLoading: Boolean,
    private val text: String,
    private val color: Long,
    private val colors: ButtonColors?,
    private val iconRes: Int?,
    private val testTag: String,
    private val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, composerChanged: Int) {
        // composerChanged is ignored. key1 comes from the stored changed with its low bit set
        // before RecomposeScopeImplKt.a sees it, so a stored 0 is passed as 1.
        PrimaryButtonMaterial3Molecule(
            onClick = onClick,
            enabled = enabled,
            modifier = modifier,
            isLoading = isLoading,
            text = text,
            color = color,
            colors = colors,
            iconRes = iconRes,
            testTag = testTag,
            composer = composer,
            key1 = RecomposeScopeImplKt.a(changed or 1)
        )
    }
}
