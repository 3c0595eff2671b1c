/*
 * Wraps a PinView call with fixed arguments into a no-argument composable value.
 */
package co.meldelia.presentation.login.ui

import androidx.compose.runtime.Composable
import co.meldelia.presentation.journey.ui.journeyarrived.view.ActionHandlerLambda

val verifyPinLambda: @Composable () -> Unit = { PinView("1", ActionHandlerLambda(9), 0L, 0L, 0.0f, 0, 1) }
