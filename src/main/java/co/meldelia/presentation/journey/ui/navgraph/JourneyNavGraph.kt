/*
 * Declares the annotation that groups the journey destinations into one navigation host graph.
 */
package co.meldelia.presentation.journey.ui.navgraph

import com.ramcosta.composedestinations.annotation.NavHostGraph

@NavHostGraph
annotation class JourneyNavGraph
