/*
 * Shows the compatible outcome of a scan: a tinted check icon on a tertiaryColor disc, a
 * compatible title and a success message, centred in a full-width column with 16 dp side padding.
 * It follows the same layout as NotFoundContent, with the same 48, 16 and 12 dp gaps, and differs
 * only in the icon, its background and the strings. It holds no state.
 */
package co.meldelia.presentation.nfc.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import co.meldelia.driversapp.R
import co.meldelia.presentation.bodyRegular
import co.meldelia.presentation.common.errorColor
import co.meldelia.presentation.common.tertiaryColor
import co.meldelia.presentation.common.toolbarTitleStyle
import co.meldelia.presentation.designsystem.atoms.iconatom.CircleIcon
import co.meldelia.presentation.designsystem.atoms.textatom.TextAtom
import co.meldelia.presentation.maintenance.VerticalSpacer

@Composable
fun SuccessContent() {

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // The 48 dp top gap pushes the result down from whatever sits above the column.
        VerticalSpacer(48.dp)

        CircleIcon(
            modifier = Modifier,
            iconId = R.drawable.ic_baseline_check_square_24,
            background = MaterialTheme.colorScheme.tertiaryColor,
            tint = MaterialTheme.colorScheme.onPrimary
        )



        VerticalSpacer(16.dp)


        TextAtom(
            text = stringResource(id = R.string.compatible),
            style = MaterialTheme.typography.toolbarTitleStyle(),
            textAlign = TextAlign.Center
        )

        VerticalSpacer(12.dp)

        // The message is centred line by line like the title, and it uses the same errorColor and
        // bodyRegular style as the not-found message.
        TextAtom(
            text =stringResource(id = R.string.success_your_phone_is_compatible_with_this_card_or_badge),
            color = MaterialTheme.colorScheme.errorColor,
            style = MaterialTheme.typography.bodyRegular(),
            textAlign = TextAlign.Center
        )


    }

}
