package co.meldelia.presentation.journey.ui.finalstop.mvi

import co.meldelia.driversapp.R

sealed class ViewState {
    /**
     * Carries no data, so one shared instance serves every loading emission.
     */
    object Loading : ViewState()
    /**
     * additionalMessage holds a string resource id. Passing null replaces the default rather than
     * falling back to it.
     */
    data class AtStop(
        val journeyVehicleStopId: String,
        val stopName: String,
        val stopDescription: String,
        /**
         * Last known vehicle's position. Not final bus station position,
         * but one where vehicles last was recorded
         * (for some reason might be null)
         * */
        val vehicleLocation: LocationUi?,
        val stops: List<MapStop>,
        val additionalMessage: Int? = R.string.final_stop_dialog_message,
    ) : ViewState()
}
