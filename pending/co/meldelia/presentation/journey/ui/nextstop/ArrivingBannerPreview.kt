package co.meldelia.presentation.journey.ui.nextstop

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Preview
@Composable
private fun ArrivingBannerPreview() {
    // stateProvider returns null, so this preview renders with only the title and half-filled
    // progress.
    ArrivingBanner(
        modifier = Modifier.padding(16.dp),
        title = "Boarding in 00:06",
        progress = 0.5f,
        stateProvider = { null }
    )
}
