// Stand-in for compose-destinations 2.x (not served by the registry): the specs of destinations
// and nav graphs that the checked-in generated objects implement.
package com.ramcosta.composedestinations.spec

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import com.ramcosta.composedestinations.animations.NavHostAnimatedDestinationStyle
import com.ramcosta.composedestinations.scope.DestinationScope

abstract class BaseRoute {
    abstract val baseRoute: String
    abstract val route: String
}

interface TypedRoute<NAV_ARGS> {
    val baseRoute: String
    val route: String
    val arguments: List<NamedNavArgument> get() = emptyList()
    val deepLinks: List<NavDeepLink> get() = emptyList()

    fun argsFrom(bundle: Bundle?): NAV_ARGS

    operator fun invoke(navArgs: NAV_ARGS): Direction
}

interface TypedDestinationSpec<NAV_ARGS> : TypedRoute<NAV_ARGS> {
    val style: DestinationStyle get() = DestinationStyle.Default

    @Composable
    fun DestinationScope<NAV_ARGS>.Content()
}

interface DirectionDestinationSpec : TypedDestinationSpec<Unit>, Direction {
    override fun invoke(navArgs: Unit): Direction = this
}

interface TypedNavGraphSpec<NAV_ARGS, START_ROUTE_NAV_ARGS> : TypedRoute<NAV_ARGS> {
    val startRoute: TypedRoute<START_ROUTE_NAV_ARGS>
    val destinations: List<TypedDestinationSpec<*>>
    val nestedNavGraphs: List<TypedNavGraphSpec<*, *>> get() = emptyList()

    fun argsFrom(savedStateHandle: SavedStateHandle): NAV_ARGS
}

interface TypedNavHostGraphSpec<START_ROUTE_NAV_ARGS> : TypedNavGraphSpec<Unit, START_ROUTE_NAV_ARGS> {
    val defaultTransitions: NavHostAnimatedDestinationStyle
    val defaultStartArgs: START_ROUTE_NAV_ARGS
    val defaultStartDirection: Direction
}

interface DirectionNavHostGraphSpec : TypedNavHostGraphSpec<Unit>, Direction
