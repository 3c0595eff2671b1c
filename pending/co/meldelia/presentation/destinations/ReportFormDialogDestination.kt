package co.meldelia.presentation.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.navArgument
import co.meldelia.presentation.navtype.reportFormDialogDataNavType
import co.meldelia.presentation.report.ReportFormDialog
import co.meldelia.presentation.report.ReportFormViewModel
import com.ramcosta.composedestinations.navargs.utils.b as encodeNavArg
import com.ramcosta.composedestinations.scope.DestinationScopeImpl
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import com.ramcosta.composedestinations.spec.a as direction

/**
 * Passes a whole DialogData object as one path argument, serialized into the route.
 */
object ReportFormDialogDestination : BaseRoute(), TypedDestinationSpec<ReportFormDialogDestinationNavArgs> {
    val fullRoute: String = "report_form_dialog/{dialogData}"
    val style: DestinationStyle.Dialog.Default = DestinationStyle.Dialog.Default

    override fun argsFrom(bundle: Bundle?): ReportFormDialogDestinationNavArgs {
        // Throws when absent, so every navigation here must go through invoke with real data.
        val dialogData = reportFormDialogDataNavType.h("dialogData", bundle)
            ?: throw RuntimeException("'dialogData' argument is mandatory, but was not present!")
        return ReportFormDialogDestinationNavArgs(dialogData)
    }

    override fun c(): DestinationStyle = style

    @Composable
    override fun DestinationScopeImpl<ReportFormDialogDestinationNavArgs>.g() {
        // the scope's own g() builds the dependencies container
        val dependencies = this.g()
        val dialogData = a.value.dialogData
        // The view model comes from the dependencies container. If the lookup yields an instance
        // of another type, the "as" cast throws ClassCastException.
        ReportFormDialog(
            navigator = i(),
            dialogData = dialogData,
            viewModel = dependencies.a(ReportFormViewModel::class) as ReportFormViewModel
        )
    }

    override val arguments: List<NamedNavArgument>
        get() = listOf(navArgument("dialogData") { type = reportFormDialogDataNavType })

    override val baseRoute: String
        get() = "report_form_dialog"

    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    override val route: String
        get() = fullRoute

    override fun invoke(navArgs: ReportFormDialogDestinationNavArgs): Direction {
        val dialogData = navArgs.dialogData
        // Serializes with the same nav type that argsFrom decodes with, so the value round-trips.
        // Changing only one side breaks navigation to this dialog.
        return direction("report_form_dialog/" + encodeNavArg(reportFormDialogDataNavType.serializer.a(dialogData)))
    }

    override fun toString(): String = "ReportFormDialogDestination"
}
