/*
 * Stores the arguments of one PrimaryButton call, where onClick and modifier may be null, and
 * replays that call as a (Composer, Int) -> Unit.
 */
package unnamed

import androidx.compose.material3.ButtonColors
import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.ui.Modifier

class PrimaryButtonContent(
    private val text: String,
    private val onClick: (() -> Unit)?,
    private val enabled: Boolean,
    private val isLoading: Boolean,
    private val modifier: Modifier?,
    private val color: Long,
    private val colors: ButtonColors?,
    private val iconRes: Int?,
    private val testTag: String,
    private val changed: Int,
    private val changedFlags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, composerChanged: Int) {
      // Only composer is taken from the caller, and composerChanged is unused. key1 is changed or
      // 1 run through RecomposeScopeImplKt.a, so a stored 4 is passed as 5, and changedFlags goes
      // on untouched as key2.
      PrimaryButton(
            text = text,
            onClick = onClick,
            enabled = enabled,
            isLoading = isLoading,
            modifier = modifier,
            color = color,
            colors = colors,
            iconRes = iconRes,
            testTag = testTag,
            composer = composer,
            key1 = RecomposeScopeImplKt.a(changed or 1),
            key2 = changedFlags
        )
    }
}
