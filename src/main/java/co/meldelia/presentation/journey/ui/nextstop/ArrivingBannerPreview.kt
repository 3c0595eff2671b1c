package co.meldelia.presentation.journey.ui.nextstop

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Preview
@Composable
private fun ArrivingBannerPreview() {
    // The preview renders the title with half-filled progress; a click does nothing.
    ArrivingBanner(
        modifier = Modifier.padding(16.dp),
        text = "Boarding in 00:06",
        progress = 0.5f,
        onClick = {}
    )
}
