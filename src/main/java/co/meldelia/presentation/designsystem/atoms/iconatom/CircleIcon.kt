/*
 * Draws a drawable resource as a tinted icon centred in a filled circle, using IconAtom to render
 * it. Each CircleIcon passes the same content description and a default TestTag.
 */
package co.meldelia.presentation.designsystem.atoms.iconatom

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import co.meldelia.presentation.designsystem.TestTag

@Composable
@JvmName("CircleIcon")
fun CircleIcon(
    modifier: Modifier = Modifier,
    @DrawableRes iconId: Int,
    background: Color,
    tint: Color
) {
    // The caller's modifier comes first. The circle background is then drawn behind a 40 dp box,
    // with the icon centred inside it.
    Box(
        modifier = modifier
            .background(background, CircleShape)
            .size(40.dp),
        contentAlignment = Alignment.Center
    ) {
        // The description and tag are fixed here, so every CircleIcon exposes the same "icon"
        // description and the default tag id.
        IconAtom(
            painter = painterResource(id = iconId),
            contentDescription = "icon",
            tint = tint,
            tag = TestTag()
        )
    }
}
