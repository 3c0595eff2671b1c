/*
 * Shows the not-found outcome of a scan: a circular icon built from the incompatible drawable, a
 * title and a body text, centred horizontally in a full-width column with 16 dp side padding. It
 * keeps no state and takes no input, so the same layout appears each time. Vertical spacers of 48,
 * 16 and 12 dp, from the top down, fix the gaps between the parts.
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
import co.meldelia.presentation.common.onSurfaceVariantColor
import co.meldelia.presentation.common.toolbarTitleStyle
import co.meldelia.presentation.designsystem.atoms.iconatom.CircleIcon
import co.meldelia.presentation.designsystem.atoms.textatom.TextAtom
import co.meldelia.presentation.maintenance.VerticalSpacer

@Composable
fun NotFoundContent() {

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        VerticalSpacer(48.dp)

        // The icon sits on an onSurfaceVariantColor disc and is tinted onPrimary; the plain
        // Modifier adds no sizing, so CircleIcon decides its own size.
        CircleIcon(
            modifier = Modifier,
            iconId = R.drawable.ic_incompatible,
            background = MaterialTheme.colorScheme.onSurfaceVariantColor,
            tint = MaterialTheme.colorScheme.onPrimary
        )


        VerticalSpacer(16.dp)


        // TextAlign.Center centres each line of wrapped text, which the column's horizontal
        // alignment alone does not do.
        TextAtom(
            text = stringResource(id = R.string.not_found_title),
            style = MaterialTheme.typography.toolbarTitleStyle(),
            textAlign = TextAlign.Center
        )

        VerticalSpacer(12.dp)

        TextAtom(
            text = stringResource(id = R.string.not_found_text),
            color = MaterialTheme.colorScheme.errorColor,
            style = MaterialTheme.typography.bodyRegular(),
            textAlign = TextAlign.Center
        )


    }

}
