/*
 * Shows the journey screens in a navigation graph under a top bar, and opens bottom-sheet
 * destinations in a modal sheet drawn over them. A bottom-sheet navigator backs the nav
 * controller, and the ModalBottomSheetLayout renders whatever sheet destination that navigator
 * holds. Navigation requests come in as events on a flow. A coroutine keyed on vehicleId collects
 * them and applies them to the controller.
 */
package co.meldelia.presentation.journey.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.navigation.ModalBottomSheetLayout
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.rememberNavController
import co.meldelia.presentation.NavGraphs
import co.meldelia.presentation.common.navigation.NavigationStream
import co.meldelia.presentation.common.navigation.bottomsheet.rememberBottomSheetNavigator
import co.meldelia.presentation.journey.ui.toolbar.JourneyTopBar
import com.ramcosta.composedestinations.DestinationsNavHost
import com.ramcosta.composedestinations.utils.rememberDestinationsNavigator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun JourneyNavigation(
    vehicleId: String?,
    navigationEvents: Flow<NavigationStream.Event>
) {
    val navigator = rememberBottomSheetNavigator()
    // The controller does not take system back presses, so back steps inside this graph come from
    // PopBackStack events on the stream.
    val controller = rememberNavController(navigator).apply { enableOnBackPressed(false) }
    val destinationsNavigator = controller.rememberDestinationsNavigator()

    // A new vehicleId cancels the running collection and starts collecting the flow again.
    // distinctUntilChanged drops an event equal to the one before it, so two identical NavigateTo
    // events in a row navigate once.
    LaunchedEffect(vehicleId) {
        navigationEvents.distinctUntilChanged().collectLatest { event ->
            when (event) {
                is NavigationStream.Event.NavigateTo -> {
                    destinationsNavigator.navigate(
                        direction = event.destination,
                        navOptions = event.navOptions
                    )
                }

                is NavigationStream.Event.PopBackStack -> destinationsNavigator.popBackStack()
                else -> {}
            }
        }
    }

    ModalBottomSheetLayout(
        bottomSheetNavigator = navigator,
        sheetShape = RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp),
        scrimColor = MaterialTheme.colorScheme.scrim
    ) {
        Box {
            DestinationsNavHost(
                navGraph = NavGraphs.journeyGraph,
                modifier = Modifier.padding(top = TopAppBarDefaults.TopAppBarExpandedHeight),
                navController = controller
            )

            // A null vehicleId reaches the top bar as an empty string.
            JourneyTopBar(vehicleId = vehicleId.orEmpty())
        }
    }
}
