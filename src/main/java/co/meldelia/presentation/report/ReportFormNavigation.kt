/*
 * Builds the report form's navigation inside a modal bottom sheet, choosing the start screen from
 * the view model's report type. One Hilt view model instance is given to the graph's destinations
 * as a dependency, so those screens share its state.
 */
package co.meldelia.presentation.report

import androidx.compose.animation.core.SpringSpec
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.navigation.ModalBottomSheetLayout
import androidx.compose.material.navigation.rememberBottomSheetNavigator
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import co.meldelia.presentation.NavGraphs
import co.meldelia.presentation.destinations.ReportFormScreenDestination
import co.meldelia.presentation.destinations.RiderBoardedWithoutPassScreenDestination
import co.meldelia.presentation.destinations.RiderNotBookedSearchScreenDestination
import com.ramcosta.composedestinations.DestinationsNavHost
import com.ramcosta.composedestinations.navigation.dependency

@Composable
fun ReportFormNavigation() {
	val viewModel: ReportFormViewModel = hiltViewModel()
	// Keeping half expansion allows sheets to rest half open, and a default spring drives their
	// motion.
	val bottomSheetNavigator = rememberBottomSheetNavigator(
		skipHalfExpanded = false, animationSpec = SpringSpec()
	)

	val controller: NavHostController = rememberNavController()
	// NOT_BOOKED starts at the rider search screen, RIDER_BOARDING_WITHOUT_PASS at its own screen,
	// and any other type falls back to the generic report form.
	val destination = when (viewModel.reportType) {
		ReportType.NOT_BOOKED -> RiderNotBookedSearchScreenDestination
		ReportType.RIDER_BOARDING_WITHOUT_PASS -> RiderBoardedWithoutPassScreenDestination
		else -> ReportFormScreenDestination
	}
	ModalBottomSheetLayout(
		bottomSheetNavigator = bottomSheetNavigator, sheetShape = RoundedCornerShape(
			topStart = 4.dp, topEnd = 4.dp
		)
	) {
		DestinationsNavHost(
			navGraph = NavGraphs.reportFormGraph, start = destination, navController = controller,
			dependenciesContainerBuilder = {
				dependency(viewModel)
			}
		)
	}
}
