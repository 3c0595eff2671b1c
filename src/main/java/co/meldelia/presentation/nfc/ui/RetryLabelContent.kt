/*
 * Bold 14 sp Roboto label in the primary colour that shows the retry string in capitals. It is
 * declared on RowScope, so it can only be called inside a Row's content.
 */
package co.meldelia.presentation.nfc.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import co.meldelia.driversapp.R
import co.meldelia.presentation.common.robotoFamily
import co.meldelia.presentation.designsystem.atoms.textatom.TextAtom

import java.util.Locale

@Composable
fun RowScope.RetryLabelContent() {

    TextAtom(
        text = stringResource(R.string.retry).uppercase(Locale.ROOT),
        color = MaterialTheme.colorScheme.primary,
        style = TextStyle(
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = robotoFamily,
            lineHeight = 16.sp

        )
    )

}
