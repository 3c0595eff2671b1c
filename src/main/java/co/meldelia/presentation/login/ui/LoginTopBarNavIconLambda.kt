/*
 * Holds a composable that renders LogoImage for a top bar navigation icon slot.
 */
package co.meldelia.presentation.login.ui

import androidx.compose.runtime.Composable
import co.meldelia.presentation.common.components.toolbar.LogoImage

val loginTopBarNavIconLambda: @Composable () -> Unit = { LogoImage() }
