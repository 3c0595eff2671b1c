/*
 * Provides the report dialog action by delegating to the app-wide AppNavigationDirections builder,
 * so both yield the same NavDirections.
 */
package co.meldelia.presentation.report

import androidx.navigation.NavDirections
import co.meldelia.presentation.AppNavigationDirections
import co.meldelia.presentation.common.ScreenType

class ReportDialogFragmentDirections private constructor() {
    companion object {
        fun actionToReportDialog(screenType: ScreenType): NavDirections = AppNavigationDirections.createReportDialogAction(screenType)
    }
}
