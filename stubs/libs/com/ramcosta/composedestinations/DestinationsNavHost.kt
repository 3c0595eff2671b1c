// Stand-in for compose-destinations 2.x (not served by the registry): builds an androidx NavHost
// from a nav host graph spec: each destination becomes a composable, dialog or bottom-sheet route
// with its arguments and deep links (per its style), each nested graph a navigation route.
package com.ramcosta.composedestinations

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.material.navigation.bottomSheet
import androidx.navigation.NavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import androidx.navigation.compose.navigation
import androidx.navigation.compose.rememberNavController
import androidx.navigation.createGraph
import com.ramcosta.composedestinations.animations.NavHostAnimatedDestinationStyle
import com.ramcosta.composedestinations.bottomsheet.spec.DestinationStyleBottomSheet
import com.ramcosta.composedestinations.navigation.DependenciesContainerBuilder
import com.ramcosta.composedestinations.scope.DestinationScopeImpl
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import com.ramcosta.composedestinations.spec.TypedNavGraphSpec
import com.ramcosta.composedestinations.spec.TypedNavHostGraphSpec

@Composable
fun DestinationsNavHost(
    navGraph: TypedNavHostGraphSpec<*>,
    modifier: Modifier = Modifier,
    start: Direction = navGraph.defaultStartDirection,
    defaultTransitions: NavHostAnimatedDestinationStyle = navGraph.defaultTransitions,
    navController: NavHostController = rememberNavController(),
    dependenciesContainerBuilder: @Composable DependenciesContainerBuilder<*>.() -> Unit = {},
) {
    val graph = remember(navController, navGraph, start.route) {
        val startPattern = startPatternFor(navGraph, start.route)
        navController.createGraph(startDestination = startPattern, route = navGraph.route) {
            addGraphContent(navGraph, navController, dependenciesContainerBuilder)
        }.also { it.fillStartArguments(startPattern, start.route) }
    }
    NavHost(
        navController = navController,
        graph = graph,
        modifier = modifier,
        enterTransition = defaultTransitions.enterTransition,
        exitTransition = defaultTransitions.exitTransition,
        popEnterTransition = defaultTransitions.popEnterTransition,
        popExitTransition = defaultTransitions.popExitTransition,
    )
}

private fun NavGraphBuilder.addGraphContent(
    navGraph: TypedNavGraphSpec<*, *>,
    navController: NavHostController,
    dependenciesContainerBuilder: @Composable DependenciesContainerBuilder<*>.() -> Unit,
) {
    navGraph.destinations.forEach { addDestination(it, navController, dependenciesContainerBuilder) }
    navGraph.nestedNavGraphs.forEach { nested ->
        navigation(
            startDestination = nested.startRoute.route,
            route = nested.route,
            arguments = nested.arguments,
            deepLinks = nested.deepLinks,
        ) {
            addGraphContent(nested, navController, dependenciesContainerBuilder)
        }
    }
}

private fun <T> NavGraphBuilder.addDestination(
    destination: TypedDestinationSpec<T>,
    navController: NavHostController,
    dependenciesContainerBuilder: @Composable DependenciesContainerBuilder<*>.() -> Unit,
) {
    val content: @Composable (NavBackStackEntry) -> Unit = { entry ->
        CallDestinationContent(destination, entry, navController, dependenciesContainerBuilder)
    }
    // Any style not matched below, such as an activity destination, becomes a plain composable
    // route here, unlike compose-destinations, which gives activity destinations their own
    // handling.
    when (val style = destination.style) {
        is DestinationStyle.Dialog -> dialog(
            route = destination.route,
            arguments = destination.arguments,
            deepLinks = destination.deepLinks,
            dialogProperties = style.properties,
        ) { content(it) }

        DestinationStyleBottomSheet -> bottomSheet(
            route = destination.route,
            arguments = destination.arguments,
            deepLinks = destination.deepLinks,
        ) { content(it) }

        is DestinationStyle.Animated -> composable(
            route = destination.route,
            arguments = destination.arguments,
            deepLinks = destination.deepLinks,
            enterTransition = style.enterTransition,
            exitTransition = style.exitTransition,
            popEnterTransition = style.popEnterTransition ?: style.enterTransition,
            popExitTransition = style.popExitTransition ?: style.exitTransition,
        ) { content(it) }

        else -> composable(
            route = destination.route,
            arguments = destination.arguments,
            deepLinks = destination.deepLinks,
        ) { content(it) }
    }
}

@Composable
private fun <T> CallDestinationContent(
    destination: TypedDestinationSpec<T>,
    entry: NavBackStackEntry,
    navController: NavHostController,
    dependenciesContainerBuilder: @Composable DependenciesContainerBuilder<*>.() -> Unit,
) {
    val scope = remember(entry) { DestinationScopeImpl(destination, entry, navController, dependenciesContainerBuilder) }
    with(destination) { scope.Content() }
}

/** The route pattern of the graph's destination or nested graph that [route] leads to. */
private fun startPatternFor(navGraph: TypedNavGraphSpec<*, *>, route: String): String {
    val candidates = navGraph.destinations.map { it.baseRoute to it.route } +
        navGraph.nestedNavGraphs.map { it.baseRoute to it.route }
    candidates.firstOrNull { it.second == route }?.let { return it.second }
    return candidates.firstOrNull { (base, _) ->
        route == base || route.startsWith("$base/") || route.startsWith("$base?")
    }?.second ?: throw IllegalArgumentException("$route is not a route of ${navGraph.route}")
}

/** A start direction with arguments hands them to the start destination as its default values. */
private fun NavGraph.fillStartArguments(startPattern: String, startRoute: String) {
    if (startPattern == startRoute) return
    val startNode = findNode(startPattern) ?: return
    val values = startNode.matchRoute(startRoute)?.matchingArgs ?: return
    startNode.arguments.forEach { (name, argument) ->
        if (values.containsKey(name)) {
            @Suppress("DEPRECATION")
            startNode.addArgument(
                name,
                NavArgument.Builder()
                    .setType(argument.type)
                    .setIsNullable(argument.isNullable)
                    .setDefaultValue(values.get(name))
                    .build(),
            )
        }
    }
}
