/*
 * Holds a composable that draws nothing, for optional content slots.
 */
package co.meldelia.presentation.login.ui

import androidx.compose.runtime.Composable

val emptyContentLambda: @Composable () -> Unit = { }
