/*
 * Animated destination style that slides an entering screen up from below; only the enter
 * transition is set.
 */
package co.meldelia.presentation.common.transitions

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.slideIn
import androidx.compose.ui.unit.IntOffset
import androidx.navigation.NavBackStackEntry

import com.ramcosta.composedestinations.spec.DestinationStyle

object SlideUpTransition : DestinationStyle.Animated() {

    override val enterTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition = {
        slideIn {
            // The slide starts one full content height down; 2000 px tall starts at y = 2000.
            IntOffset(0, it.height)
        }
    }
}
