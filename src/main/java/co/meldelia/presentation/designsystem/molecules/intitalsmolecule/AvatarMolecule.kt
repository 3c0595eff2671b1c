/*
 * Draws circular avatar badges. AvatarBox sizes a circle, fills it with a background picked from
 * the system dark-mode setting and centers the content it is given. The three public variants
 * build on it: DefaultAvatar and AvatarLarge use its 64 dp default size, AvatarSmall passes 40 dp,
 * and each puts either the avatar drawable or uppercased text inside.
 */
package co.meldelia.presentation.designsystem.molecules.intitalsmolecule

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import co.meldelia.driversapp.R

import co.meldelia.presentation.headlineBold
import co.meldelia.presentation.common.DarkColors
import co.meldelia.presentation.common.LightColors
import co.meldelia.presentation.common.toolbarTitleStyle

@Composable
fun DefaultAvatar(modifier: Modifier = Modifier) {
    // The drawable is cropped so it fills the 64 dp circle, and no text is shown.
    AvatarBox(modifier, 64.dp) {
        Image(
            painterResource(id = R.drawable.ic_avatar),
            contentDescription = "Avatar",
            contentScale = ContentScale.Crop
        )
    }
}

@Composable
fun AvatarLarge(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = MaterialTheme.colorScheme.primary
) {
    // The whole string is uppercased and drawn; nothing shortens it to initials. The color
    // parameter tints the text, while the circle keeps AvatarBox's default background.
    AvatarBox(modifier = modifier) {
        // Divided by the font scale so the initials keep a fixed size inside the circle
        val fontSize = (28 / LocalDensity.current.fontScale).sp
        Text(
            text = text.uppercase(),
            color = color,
            fontSize = fontSize,
            style = MaterialTheme.typography.headlineBold.copy(
                fontWeight = FontWeight.SemiBold,
                baselineShift = BaselineShift(-0.25f),
                textAlign = TextAlign.Center
            )
        )
    }
}

/**
 * The caller's modifier is applied first, then the size, then the circular background. The default
 * color follows the system theme rather than MaterialTheme.
 */
@Composable
fun AvatarBox(
    modifier: Modifier,
    size: Dp = 64.dp,
    color: Color = if (isSystemInDarkTheme()) DarkColors.peachDark else LightColors.redAccent,
    content: @Composable () -> Unit
) {
    Box(
        modifier = modifier
            .size(size)
            .background(color, CircleShape),
        contentAlignment = Alignment.Center
    ) {
        content()
    }
}

@Composable
fun AvatarSmall(
    modifier: Modifier = Modifier,
    name: String,
    color: Color = MaterialTheme.colorScheme.primary
) {
    AvatarBox(modifier = modifier, 40.dp) {
        // An empty or whitespace-only name shows the avatar drawable instead of text.
        if (name.isBlank()) {
            Image(
                painterResource(id = R.drawable.ic_avatar),
                contentDescription = "Avatar",
                contentScale = ContentScale.Crop
            )
        } else {
            // Unlike AvatarLarge, the 16 sp size is not divided by the font scale.
            Text(
                text = name.uppercase(),
                color = color,
                fontSize = 16.sp,
                lineHeight = 16.sp,
                style = MaterialTheme.typography.toolbarTitleStyle().copy(
                    baselineShift = BaselineShift(-0.2f)
                )
            )
        }
    }
}
