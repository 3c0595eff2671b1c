/*
 * Registers three journey screens as destinations of the journey nav graph, each under a fixed
 * route string. The final-stop destination gets its view model from Hilt and passes it on. The
 * loading destination delegates to a shared loading composable. The preview destination hosts a
 * fragment and hands it the vehicle id as a bundle argument.
 */
package co.meldelia.presentation.journey.ui.navgraph

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import androidx.fragment.compose.AndroidFragment
import androidx.hilt.navigation.compose.hiltViewModel
import co.meldelia.presentation.journey.ui.JourneyPreviewFragment
import co.meldelia.presentation.journey.ui.finalstop.FinalStopScreen
import co.meldelia.presentation.journey.ui.finalstop.mvi.JourneyFinalStopViewModel
import com.ramcosta.composedestinations.annotation.Destination

@Composable
@Destination<JourneyNavGraph>(route = "finalstop")
fun JourneyFinalStopScreen(model: JourneyFinalStopViewModel = hiltViewModel()){
    FinalStopScreen(model)
}

@Composable
@Destination<JourneyNavGraph>(route = "loadingscreen")
fun LoadingScreen(){
    // The fully qualified name is needed here because an unqualified call would resolve to this
    // same function and recurse.
    co.meldelia.presentation.LoadingScreen()
}

@Destination<JourneyNavGraph>(route = "journeypreview")
@Composable
fun JourneyPreviewScreen(journeyVehicleId: String){
    // The bundle key is a plain string, so it has to match the key the fragment looks up.
    AndroidFragment<JourneyPreviewFragment>(
        arguments = bundleOf("journeyVehicleId" to journeyVehicleId),
        modifier = Modifier.fillMaxSize(),
    ) {

    }
}
