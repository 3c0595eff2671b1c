/*
 * Carries the DialogData that ReportFormDialogDestination serializes into its route.
 */
package co.meldelia.presentation.destinations

import co.meldelia.presentation.report.ReportFormViewModel

data class ReportFormDialogDestinationNavArgs(val dialogData: ReportFormViewModel.DialogData)
