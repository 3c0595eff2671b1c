/*
 * Animated destination style that fades the screen in on entry and out on exit.
 */
package co.meldelia.presentation.common.transitions

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.navigation.NavBackStackEntry

import com.ramcosta.composedestinations.spec.DestinationStyle

@Suppress("unused")
object Fade : DestinationStyle.Animated() {

    /**
     * The lambda runs in the transition scope of the back stack entry; default fadeIn starts at
     * zero alpha and fadeOut ends at zero.
     */
    override val enterTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition = {
        fadeIn()
    }

    override val exitTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition = {
        fadeOut()
    }
}
