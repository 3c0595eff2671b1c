/*
 * Holds composable top-bar slots: one draws the logo, the other the help label.
 */
package co.meldelia.presentation.forgortpassword

import androidx.compose.runtime.Composable
import co.meldelia.presentation.common.components.toolbar.HelpLabel
import co.meldelia.presentation.common.components.toolbar.LogoImage

private val topBarLambda1: @Composable (() -> Unit) = { LogoImage() }

private val topBarLambda2: @Composable (() -> Unit) = { HelpLabel() }
