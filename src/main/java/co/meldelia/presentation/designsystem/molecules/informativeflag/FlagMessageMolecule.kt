/*
 * Renders a full-width rounded info banner with an icon followed by body text. Colors and icon
 * come from informativeMessageStyle, which switches on the device's dark-mode setting. The title
 * parameter is accepted but never drawn. informativeMessageStyle is called three times per
 * composition, and each call rereads the dark-mode flag, so the background, icon and tint always
 * agree.
 */
package co.meldelia.presentation.designsystem.molecules.informativeflag

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import co.meldelia.driversapp.R
import co.meldelia.presentation.bodyRegular
import co.meldelia.presentation.common.DarkColors
import co.meldelia.presentation.common.LightColors
import co.meldelia.presentation.common.textColor
import co.meldelia.presentation.designsystem.atoms.iconatom.IconAtom
import co.meldelia.presentation.designsystem.atoms.textatom.TextAtom
import co.meldelia.presentation.maintenance.VerticalSpacer

@Composable
fun FlagMessageMolecule(
    title: String?,
    body: String,
) {
    // Background comes before padding in the chain, so the cyan fill also covers the padded area.
    // The end padding (8dp) is half the start padding (16dp).
    Row(
        modifier =
            Modifier
                .fillMaxWidth(1f)
                .background(
                    color = informativeMessageStyle().backgroundColor,
                    shape = RoundedCornerShape(8.dp),
                ).padding(start = 16.dp, top = 12.dp, end = 8.dp, bottom = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // The drawable and tint come from the same style object as the row background, so all
        // three change together when dark mode flips.
        IconAtom(
            painter = painterResource(informativeMessageStyle().iconRes),
            contentDescription = "warning_icon",
            tint = informativeMessageStyle().iconTint,
        )
        VerticalSpacer(height = 16.dp)
        Column(horizontalAlignment = Alignment.Start) {
            // The title is currently not displayed; only the body is shown.
            VerticalSpacer(height = 2.dp)
            // Body text takes its color from MaterialTheme, not from InformativeMessageStyle, so
            // it follows the app color scheme rather than the system dark-mode check.
            TextAtom(
                text = body,
                color = MaterialTheme.colorScheme.textColor,
                style = MaterialTheme.typography.bodyRegular,
            )
        }
    }
}

/**
 * Both branches use ic_info; only the colors differ. Dark mode gives a greyDark icon on cyanLight,
 * and light mode a pinkAccent icon on cyanAccent. Because this reads isSystemInDarkTheme, it
 * follows the device setting, not MaterialTheme.
 */
@Composable
fun informativeMessageStyle(): InformativeMessageStyle =
    if (isSystemInDarkTheme()) {
        InformativeMessageStyle(
            iconRes = R.drawable.ic_info,
            iconTint = DarkColors.greyDark,
            backgroundColor = DarkColors.cyanLight,
        )
    } else {
        InformativeMessageStyle(
            iconRes = R.drawable.ic_info,
            iconTint = LightColors.pinkAccent,
            backgroundColor = LightColors.cyanAccent,
        )
    }
