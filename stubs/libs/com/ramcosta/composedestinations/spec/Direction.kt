// Stand-in for compose-destinations 2.x (not served by the registry): a Direction is a route with
// its arguments filled in, ready for NavController.navigate.
package com.ramcosta.composedestinations.spec

interface Direction {
    val route: String
}

fun Direction(route: String): Direction = DirectionImpl(route)

private data class DirectionImpl(override val route: String) : Direction {
    override fun toString(): String = route
}
