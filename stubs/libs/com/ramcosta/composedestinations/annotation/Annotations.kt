// Stand-in for compose-destinations 2.x (not served by the registry): the annotations that mark
// destinations and graphs. Nothing processes them here; the destinations and graphs are checked in.
package com.ramcosta.composedestinations.annotation

/**
 * Only route here; the library also takes start and style.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.BINARY)
annotation class Destination<T : Annotation>(val route: String = "")

@Target(AnnotationTarget.ANNOTATION_CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class NavHostGraph

@NavHostGraph
annotation class RootGraph
