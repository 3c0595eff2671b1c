/*
 * Gathers the root, journey and report form graph objects under one object, each exposed as a
 * property typed as its own graph.
 */
package co.meldelia.presentation

import co.meldelia.presentation.navgraphs.JourneyGraph
import co.meldelia.presentation.navgraphs.ReportFormGraph
import co.meldelia.presentation.navgraphs.RootNavGraph

public object NavGraphs {
    public val rootNavGraph: RootNavGraph = RootNavGraph

    public val journeyGraph: JourneyGraph = JourneyGraph

    public val reportFormGraph: ReportFormGraph = ReportFormGraph
}
