/*
 * Captures every argument of a TextAtom call so that it can be invoked later as a composable
 * lambda.
 */
package app.ui.text

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import co.meldelia.presentation.designsystem.TestTag
import co.meldelia.presentation.designsystem.atoms.textatom.TextAtom

class TextAtomContent(val text: String, val color: Long, val style: TextStyle, val textAlign: TextAlign, val modifier: Modifier, val testTag: TestTag, val intArg: Int, val changed: Int, val defaultMask: Int) : (Composer, Int) -> Unit {
    /**
     * The invoke Int is ignored; changed gets its low bit set before updateChangedFlags, while
     * defaultMask is passed through untouched.
     */
    override operator fun invoke(composer: Composer, ignored: Int) = TextAtom(text, color, style, textAlign, modifier, testTag, intArg, composer, updateChangedFlags(changed or 1), defaultMask)
}
