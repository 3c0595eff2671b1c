// Stand-in for compose-destinations 2.x (not served by the registry): what a destination's Content
// receives: its arguments, back stack entry, controller, navigator and dependencies.
package com.ramcosta.composedestinations.scope

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.ramcosta.composedestinations.navigation.DependenciesContainerBuilder
import com.ramcosta.composedestinations.navigation.DestinationDependenciesContainer
import com.ramcosta.composedestinations.navigation.DestinationDependenciesContainerImpl
import com.ramcosta.composedestinations.navigation.DestinationsNavController
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.spec.TypedDestinationSpec

interface DestinationScope<T> {
    val destination: TypedDestinationSpec<T>
    val navBackStackEntry: NavBackStackEntry
    val navController: NavController
    val destinationsNavigator: DestinationsNavigator
    val navArgs: T

    @Composable
    fun buildDependencies(): DestinationDependenciesContainer
}

class DestinationScopeImpl<T>(
    override val destination: TypedDestinationSpec<T>,
    override val navBackStackEntry: NavBackStackEntry,
    override val navController: NavController,
    private val dependenciesContainerBuilder: @Composable DependenciesContainerBuilder<*>.() -> Unit,
) : DestinationScope<T> {

    override val destinationsNavigator: DestinationsNavigator by lazy {
        DestinationsNavController(navController)
    }

    override val navArgs: T by lazy { destination.argsFrom(navBackStackEntry.arguments) }

    @Composable
    override fun buildDependencies(): DestinationDependenciesContainer {
        val container = remember(navBackStackEntry) { DestinationDependenciesContainerImpl(this) }
        container.dependenciesContainerBuilder()
        return container
    }
}
