package co.meldelia.presentation.journey.ui.passengerlist

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import co.meldelia.driversapp.R
import co.meldelia.presentation.common.primaryColor
import co.meldelia.presentation.common.toolbarTitleStyle
import co.meldelia.presentation.maintenance.VerticalSpacer

// List item with the "all other stops" section title
internal val AllOtherStopsTitleLambda: @Composable LazyItemScope.() -> Unit = {
    VerticalSpacer(8.dp)
    Text(
        modifier = Modifier.padding(16.dp),
        text = stringResource(id = R.string.all_other_stops_title),
        color = MaterialTheme.colorScheme.primaryColor,
        style = MaterialTheme.typography.toolbarTitleStyle()
    )
}
