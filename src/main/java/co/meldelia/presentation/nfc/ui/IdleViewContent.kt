/*
 * Renders the idle prompt of the card compatibility test: a title, an explanatory line and a
 * static scanning image, stacked from the top and aligned to the start edge. It takes no
 * parameters and holds no state, so it always renders the same layout.
 */
package co.meldelia.presentation.nfc.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import co.meldelia.driversapp.R
import co.meldelia.presentation.bodyRegular
import co.meldelia.presentation.common.errorColor
import co.meldelia.presentation.designsystem.atoms.imageatom.ImageAtom
import co.meldelia.presentation.designsystem.atoms.textatom.TextAtom
import co.meldelia.presentation.maintenance.VerticalSpacer
import co.meldelia.presentation.titleLarge

@Composable
fun IdleViewContent() {

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The title style comes from the project's titleLarge extension on the typography, called
        // as a function rather than read as the Material property.
        TextAtom(
            text = stringResource(id = R.string.test_a_card_or_badge),
            style = MaterialTheme.typography.titleLarge()
        )

        VerticalSpacer(8.dp)

        TextAtom(
            text = stringResource(id = R.string.scan_an_id_card_or_badge_to_test_its_compatibility_with_your_mobile_phone),
            color = MaterialTheme.colorScheme.errorColor,
            style = MaterialTheme.typography.bodyRegular()
        )

        // The 48 dp gap sets the image well apart from the text, against the 8 dp between title
        // and body.
        VerticalSpacer(48.dp)

        ImageAtom(
            imageId = R.drawable.ic_scanning_static
        )
    }

}
