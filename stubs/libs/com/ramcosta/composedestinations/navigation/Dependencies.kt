// Stand-in for compose-destinations 2.x (not served by the registry): objects that the nav host
// hands to every destination (dependency(...) in DestinationsNavHost, buildDependencies() in a
// destination).
package com.ramcosta.composedestinations.navigation

import com.ramcosta.composedestinations.scope.DestinationScope
import kotlin.reflect.KClass

interface DependenciesContainerBuilder<T> : DestinationScope<T> {
    fun <D : Any> dependency(type: KClass<D>, dependency: D)
}

/**
 * Keys the value by its runtime class, unlike the library's reified version, which keys by the
 * declared type; require's isInstance scan still matches supertypes.
 */
fun <D : Any> DependenciesContainerBuilder<*>.dependency(dependency: D) {
    @Suppress("UNCHECKED_CAST")
    dependency(dependency::class as KClass<D>, dependency)
}

interface DestinationDependenciesContainer {
    fun <D : Any> require(type: KClass<D>): D
}

class DestinationDependenciesContainerImpl<T>(
    destinationScope: DestinationScope<T>,
) : DependenciesContainerBuilder<T>, DestinationDependenciesContainer, DestinationScope<T> by destinationScope {

    private val dependencies = mutableMapOf<KClass<*>, Any>()

    override fun <D : Any> dependency(type: KClass<D>, dependency: D) {
        dependencies[type] = dependency
    }

    @Suppress("UNCHECKED_CAST")
    override fun <D : Any> require(type: KClass<D>): D {
        val found = dependencies[type] ?: dependencies.values.firstOrNull { type.isInstance(it) }
        return found as D? ?: throw RuntimeException(
            "${type.java.simpleName} was requested, but it is not present in the dependencies of ${destination.baseRoute}"
        )
    }
}
