// Stand-in for compose-destinations 2.x (not served by the registry): navigation by Direction,
// handed on to the androidx NavController.
package com.ramcosta.composedestinations.navigation

import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import com.ramcosta.composedestinations.spec.Direction

/**
 * The library's navigator also has a navigate that takes an options-builder lambda, and a
 * clearBackStack; this stub has neither.
 */
interface DestinationsNavigator {
    fun navigate(direction: Direction, navOptions: NavOptions? = null, navigatorExtras: Navigator.Extras? = null)

    fun navigateUp(): Boolean

    fun popBackStack(): Boolean

    fun popBackStack(route: Direction, inclusive: Boolean, saveState: Boolean = false): Boolean
}

class DestinationsNavController(
    private val navController: NavController,
) : DestinationsNavigator {

    override fun navigate(direction: Direction, navOptions: NavOptions?, navigatorExtras: Navigator.Extras?) {
        navController.navigate(direction.route, navOptions, navigatorExtras)
    }

    override fun navigateUp(): Boolean {
        return navController.navigateUp()
    }

    override fun popBackStack(): Boolean {
        return navController.popBackStack()
    }

    override fun popBackStack(route: Direction, inclusive: Boolean, saveState: Boolean): Boolean {
        return navController.popBackStack(route.route, inclusive, saveState)
    }
}

object EmptyDestinationsNavigator : DestinationsNavigator {
    override fun navigate(direction: Direction, navOptions: NavOptions?, navigatorExtras: Navigator.Extras?) = Unit

    override fun navigateUp(): Boolean = false

    override fun popBackStack(): Boolean = false

    override fun popBackStack(route: Direction, inclusive: Boolean, saveState: Boolean): Boolean = false
}
