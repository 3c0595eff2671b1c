/*
 * Animated destination style that slides an entering screen in from the right; it overrides no
 * exit transition.
 */
package co.meldelia.presentation.common.transitions

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.slideIn
import androidx.compose.ui.unit.IntOffset
import androidx.navigation.NavBackStackEntry

import com.ramcosta.composedestinations.spec.DestinationStyle

@Suppress("unused")
object SlideInOut : DestinationStyle.Animated() {

    override val enterTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition = {
        slideIn {
            // The lambda's argument is the content's full size, so the slide starts one width to
            // the right; 1080 px wide starts at x = 1080.
            IntOffset(it.width, 0)
        }
    }
}
