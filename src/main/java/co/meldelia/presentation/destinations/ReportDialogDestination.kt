/*
 * Maps a ScreenType to a destination shown as a bottom sheet. invoke turns the enum's name into a
 * route segment. The navigation library matches that segment to the {type} placeholder, and
 * argsFrom reads it back through enumNavType into ReportDialogDestinationNavArgs. Content then
 * hands the value to ReportDialog.
 */
package co.meldelia.presentation.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.navArgument
import co.meldelia.presentation.common.ScreenType
import co.meldelia.presentation.navgraph.ReportDialog
import co.meldelia.presentation.navtype.enumNavType
import com.ramcosta.composedestinations.bottomsheet.spec.DestinationStyleBottomSheet
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec

object ReportDialogDestination : BaseRoute(), TypedDestinationSpec<ReportDialogDestinationNavArgs> {
    /**
     * The {type} placeholder must match the navArgument name in arguments and the key read in
     * argsFrom, and renaming only one of them breaks argument lookup.
     */
    val fullRoute: String = "report_dialog/{type}"
    /**
     * This style presents the destination as a bottom sheet rather than a full screen or a dialog.
     */
    override val style: DestinationStyle = DestinationStyleBottomSheet

    /**
     * For an enum constant named A, the Direction route becomes report_dialog/A.
     */
    operator fun invoke(type: ScreenType): Direction {
        val serialized: String? = type.name
        // a null value is written as an encoded placeholder
        return Direction("report_dialog/" + (serialized ?: "%02null%03"))
    }

    /**
     * The type is mandatory: if the bundle is missing or lacks the value, this throws
     * RuntimeException instead of falling back to a default.
     */
    override fun argsFrom(bundle: Bundle?): ReportDialogDestinationNavArgs {
        val type = enumNavType.safeGet(bundle, "type")
            ?: throw RuntimeException("'type' argument is mandatory, but was not present!")
        return ReportDialogDestinationNavArgs(type)
    }

    @Composable
    override fun DestinationScope<ReportDialogDestinationNavArgs>.Content() {
        ReportDialog(type = navArgs.type)
    }

    override val arguments: List<NamedNavArgument>
        get() = listOf(navArgument("type") { type = enumNavType })

    override val baseRoute: String
        get() = "report_dialog"

    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    override val route: String
        get() = fullRoute

    /**
     * Delegates to the enum overload, so both entry points produce the same route string.
     */
    override fun invoke(navArgs: ReportDialogDestinationNavArgs): Direction = invoke(navArgs.type)

    override fun toString(): String = "ReportDialogDestination"
}
