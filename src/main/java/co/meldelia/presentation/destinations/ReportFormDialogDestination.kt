/*
 * Wires a dialog destination whose only argument is a ReportFormViewModel.DialogData object.
 * invoke serializes the object with reportFormDialogDataNavType's serializer and URL-encodes it
 * into the single path segment of fullRoute, and argsFrom decodes it from the bundle with the same
 * nav type. Content gets a ReportFormViewModel from the dependencies container and passes it, the
 * data and the navigator to ReportFormDialog.
 */
package co.meldelia.presentation.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.navArgument
import co.meldelia.presentation.navtype.reportFormDialogDataNavType
import co.meldelia.presentation.report.ReportFormDialog
import co.meldelia.presentation.report.ReportFormViewModel
import com.ramcosta.composedestinations.navargs.utils.encodeForRoute
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec

object ReportFormDialogDestination : BaseRoute(), TypedDestinationSpec<ReportFormDialogDestinationNavArgs> {
    val fullRoute: String = "report_form_dialog/{dialogData}"
    override val style: DestinationStyle = DestinationStyle.Dialog.Default

    /**
     * If the bundle lacks dialogData this throws, so the dialog can only open from a route that
     * carries the encoded value.
     */
    override fun argsFrom(bundle: Bundle?): ReportFormDialogDestinationNavArgs {
        val dialogData = reportFormDialogDataNavType.safeGet(bundle, "dialogData")
            ?: throw RuntimeException("'dialogData' argument is mandatory, but was not present!")
        return ReportFormDialogDestinationNavArgs(dialogData)
    }

    @Composable
    override fun DestinationScope<ReportFormDialogDestinationNavArgs>.Content() {
        // buildDependencies() builds the dependencies container
        val dependencies = buildDependencies()
        val dialogData = navArgs.dialogData
        // The view model is looked up by its class, and the cast fails at runtime with
        // ClassCastException if the entry has a different type.
        ReportFormDialog(
            destinationsNavigator = destinationsNavigator,
            data = dialogData,
            model = dependencies.require(ReportFormViewModel::class) as ReportFormViewModel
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
        // encodeForRoute escapes characters such as '/' or '?' in the serialized string, which
        // would otherwise split the path or start a query part.
        return Direction("report_form_dialog/" + encodeForRoute(reportFormDialogDataNavType.serializer.toRouteString(dialogData)))
    }

    override fun toString(): String = "ReportFormDialogDestination"
}
