/*
 * Annotation declaring a Compose Destinations host graph for the report form.
 */
package co.meldelia.presentation.report

import com.ramcosta.composedestinations.annotation.NavHostGraph

@NavHostGraph
annotation class ReportFormNavGraph
