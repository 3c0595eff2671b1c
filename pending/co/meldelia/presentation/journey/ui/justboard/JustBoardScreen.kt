package co.meldelia.presentation.journey.ui.justboard

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import co.meldelia.driversapp.R

/**
 * The SnackbarData is ignored, so every snackbar shown through this lambda draws the same
 * safeguarding card, whatever its message or action.
 */
private val snackbarLambda: @Composable (SnackbarData) -> Unit = { MeldeliaSnackBar() }

/**
 * Labels and texts for the no-passenger warning; each lambda only renders a string resource.
 */
private val confirmButtonLambda: @Composable RowScope.() -> Unit =
    { Text(text = stringResource(R.string.just_board_no_passenger_warning_confirm)) }

private val cancelButtonLambda: @Composable RowScope.() -> Unit =
    { Text(text = stringResource(R.string.just_board_no_passenger_warning_cancel)) }

private val titleLambda: @Composable () -> Unit =
    { Text(text = stringResource(R.string.just_board_no_passenger_warning_title)) }

private val textLambda: @Composable () -> Unit =
    { Text(text = stringResource(R.string.just_board_no_passenger_warning_text)) }
