// Stand-in for compose-destinations 2.x (not served by the registry): how a destination is shown
// (plain screen, animated screen, dialog); DestinationsNavHost reads it when it builds the graph.
package com.ramcosta.composedestinations.spec

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NavBackStackEntry

/**
 * The library also has an Activity style for destinations that start an Activity; this stub has
 * none.
 */
abstract class DestinationStyle {

    object Default : DestinationStyle()

    abstract class Animated : DestinationStyle() {
        open val enterTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition?)? = null
        open val exitTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition?)? = null
        open val popEnterTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition?)? = null
        open val popExitTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition?)? = null
    }

    abstract class Dialog : DestinationStyle() {
        abstract val properties: DialogProperties

        object Default : Dialog() {
            override val properties: DialogProperties = DialogProperties()
        }
    }
}
