package co.meldelia.presentation.journey.ui.toolbar

import androidx.compose.runtime.Composable

// Empty toolbar title.
val EmptyLambda0: @Composable () -> Unit = {}
