/*
 * Shows an NFC hint block with an icon on the left and, beside it, a title above body text,
 * followed by a divider. Everything sits in one padded column, with strings and the icon taken
 * from app resources and colours from the MaterialTheme colour scheme.
 */
package co.meldelia.presentation.journey.ui.trippreview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import co.meldelia.driversapp.R
import co.meldelia.presentation.common.bodyMediumStyle
import co.meldelia.presentation.common.bodyRegularStyle
import co.meldelia.presentation.common.primaryColor
import co.meldelia.presentation.common.surfaceColor
import co.meldelia.presentation.designsystem.TestTag
import co.meldelia.presentation.designsystem.atoms.iconatom.IconAtom
import co.meldelia.presentation.designsystem.atoms.textatom.TextAtom
import co.meldelia.presentation.maintenance.VerticalSpacer

@Composable
fun NfcInfo() {
    // The 16 dp horizontal padding applies to both the row and the divider, so they share the same
    // left and right inset.
    Column(
        modifier = Modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Tinted with the theme primary colour, with a fixed English contentDescription rather
            // than a string resource.
            IconAtom(
                painter = painterResource(R.drawable.ic_nfc_rfid),
                contentDescription = "nfc icon",
                tint = MaterialTheme.colorScheme.primaryColor,
                tag = TestTag()
            )
            VerticalSpacer()
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The title uses bodyRegularStyle and the explanatory text below it uses
                // bodyMediumStyle.
                TextAtom(
                    text = stringResource(R.string.nfc_info_title),
                    style = bodyRegularStyle
                )
                TextAtom(
                    text = stringResource(R.string.nfc_info_text),
                    style = bodyMediumStyle
                )
            }
        }
        // The 24 dp vertical padding leaves space between the text and the divider, and again
        // below the divider.
        Divider(modifier = Modifier.padding(vertical = 24.dp), color = MaterialTheme.colorScheme.surfaceColor)
    }
}
