package co.meldelia.presentation.report

import androidx.compose.runtime.Composable

import co.meldelia.presentation.common.applyTheme

/**
 * Applies the app theme. navigationLambda is read only when this lambda
 * runs, so it can be declared below.
 */
val themeLambda: @Composable () -> Unit = {
    applyTheme(
        content = navigationLambda
    )
}
/**
 * Kept separate so it can be handed to applyTheme as its content.
 */
val navigationLambda: @Composable () -> Unit = {
    ReportFormNavigation()
}
