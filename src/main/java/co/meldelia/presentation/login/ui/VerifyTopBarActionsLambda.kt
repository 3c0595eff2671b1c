/*
 * Holds a composable that renders HelpLabel for a top bar actions slot.
 */
package co.meldelia.presentation.login.ui

import androidx.compose.runtime.Composable
import co.meldelia.presentation.common.components.toolbar.HelpLabel

val verifyTopBarActionsLambda: @Composable () -> Unit = { HelpLabel() }
