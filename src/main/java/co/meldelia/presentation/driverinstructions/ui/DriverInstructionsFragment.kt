/*
 * Builds its whole UI in Compose. onCreateView reads three arguments and turns the two enum names
 * back into constants. It then hands them, the instructions text and the fragment itself to
 * DriverInstructionsThemeContent.
 */
package co.meldelia.presentation.driverinstructions.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment

/**
 * Shows the trip instructions kept with the journey (no network); the arguments name the origin,
 * the journey type and the instructions text.
 */
class DriverInstructionsFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // requireArguments throws IllegalStateException when the fragment was created without a
        // Bundle.
        val args = requireArguments()
        // The default applies only when the key is absent or null. A stored string that names no
        // constant makes valueOf throw IllegalArgumentException; the same holds for the journey
        // type below.
        val origin = Origin.valueOf(args.getString(ARG_ORIGIN, Origin.JOURNEY_FRAGMENT.name))
        val journeyType = JourneyType.valueOf(args.getString(ARG_JOURNEY_TYPE, JourneyType.BOOKED.name))
        // Missing instructions become an empty string rather than null.
        val instructions = args.getString(ARG_INSTRUCTIONS).orEmpty()
        return ComposeView(requireContext()).apply {
            setContent {
                DriverInstructionsThemeContent(
                    origin = origin,
                    journeyType = journeyType,
                    currentJourneyName = instructions,
                    fragment = this@DriverInstructionsFragment
                )
            }
        }
    }

    fun setUpViewsAfterOriginCheck() {
        // Leaves this screen by popping the parent fragment manager's back stack.
        parentFragmentManager.popBackStack()
    }

    companion object {
        const val ARG_ORIGIN = "origin"
        const val ARG_JOURNEY_TYPE = "journeyType"
        const val ARG_INSTRUCTIONS = "instructions"

        enum class JourneyType { BOOKED, SCAN_TO_BOARD, JUST_BOARD }

        enum class Origin { DRIVER_MENU_INSTRUCTIONS, JOURNEY_FRAGMENT }
    }
}
