package co.meldelia.presentation.report

import co.meldelia.presentation.destinations.ReportDialogDestination
import co.meldelia.presentation.destinations.ReportScreenDestination
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedRoute

// Choosing an option closes the report dialog, then opens the report form with that type.
val ReportType.popDestination: TypedRoute<*>
    get() = ReportDialogDestination

val ReportType.navigationDestination: Direction
    get() = ReportScreenDestination(ReportFormFragment.ReportFormData(this))
