/*
 * Builds the driver's top-bar menu for a given journey state. The single invoke method first reads
 * one snapshot of transport-manager phone options, then appends entries in a fixed order: close
 * trip, one call entry per option, report, and finally either break, instructions and complete-job
 * entries or an end-early entry. Each entry pairs a localized title and icon with a
 * DriverTopMenuViewActions value for the caller to dispatch. A null state yields only the call and
 * report entries.
 */
package co.meldelia.presentation.journey.ui.toolbar

import android.content.Context
import androidx.compose.material3.MaterialTheme
import co.meldelia.core.model.JourneyState
import co.meldelia.core.model.isFirstStop
import co.meldelia.core.model.isUts
import co.meldelia.core.model.getJourneyVehicleStopId
import co.meldelia.core.usecase.GetPhoneNumberOptionsUseCase
import co.meldelia.driversapp.R
import co.meldelia.presentation.common.warningTextColor
import co.meldelia.presentation.driverinstructions.mvi.DriverTopMenuViewActions
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.first

@Singleton
class GetMenuOptionsForJourneyStateUseCase @Inject constructor(
    private val getPhoneNumberOptionsUseCase: GetPhoneNumberOptionsUseCase,
    private val context: Context,
) {
    /**
     * Suspends until the phone-option flow emits once. endEarlyAllowed is consulted only for
     * non-UTS states that are past the first stop and not FinalStop.
     */
    suspend operator fun invoke(
        journeyState: JourneyState?, endEarlyAllowed: Boolean
    ): List<MenuItem> {
        // Only AtStop and GoingToStop request from/to-stop numbers; every other state, null
        // included, passes false.
        val useFromToStopsNumbers = (journeyState is JourneyState.AtStop
                || journeyState is JourneyState.GoingToStop)
        // first() takes a single emission and stops collecting, so later changes to the numbers do
        // not alter a menu that is already built.
        val transportManagerOptions =
            getPhoneNumberOptionsUseCase.getPhoneNumberOptions(useFromToStopsNumbers).first()

        val backupMenus = mutableListOf<MenuItem>()
        // Close trip is offered for any known state except NotStarted.
        if (journeyState != null && journeyState !is JourneyState.NotStarted) {
            backupMenus.add(
                MenuItem(
                    title = context.getString(R.string.menu_item_close_trip),
                    icon = R.drawable.ic_clear_black_24dp,
                    action = DriverTopMenuViewActions.CloseTrip,
                    type = MenuItemType.CloseTrip
                )
            )
        }

        // Each option becomes its own entry, with its name formatted into the title and carried,
        // with the number, in the action. An empty option list adds nothing here.
        backupMenus.addAll(transportManagerOptions.map { tmOption ->
            MenuItem(
                title = context.getString(R.string.menu_item_call_tm, tmOption.name),
                icon = R.drawable.ic_phone,
                action = DriverTopMenuViewActions.CallTransportManager(
                    name = tmOption.name,
                    phoneNumber = tmOption.phoneNumber
                ),
                type = MenuItemType.CallTransportManager
            )
        })

        // Report is shown for a null state and for these four states; NotStarted and any other
        // state skip it.
        if (journeyState == null
            || journeyState is JourneyState.GoingToStop
            || journeyState is JourneyState.AtStop
            || journeyState is JourneyState.AtJustBoardStop
            || journeyState is JourneyState.FinalStop
        ) {
            backupMenus.add(
                MenuItem(
                    title = context.getString(R.string.menu_item_remport),
                    icon = R.drawable.ic_feedback,
                    action = DriverTopMenuViewActions.ShowReportMenu,
                    type = MenuItemType.ShowReportMenu
                )
            )
        }

        // The remaining entries read the journey vehicle id and stop id, so with no state the list
        // built so far is returned as is.
        val journeyGoToStopState = journeyState ?: return backupMenus
        // UTS journeys get break and instructions entries, plus complete job past the first stop,
        // and never the end-early entry.
        if (journeyGoToStopState.isUts()) {
            backupMenus.add(
                MenuItem(
                    title = context.getString(R.string.menu_item_driver_break),
                    icon = R.drawable.ic_local_cafe,
                    action = DriverTopMenuViewActions.OpenDriverBreakBottomSheet(
                        journeyVehicleId = journeyGoToStopState.journeyVehicleId,
                        stopId = journeyGoToStopState.getJourneyVehicleStopId()
                    ),
                    type = MenuItemType.OpenDriverBreakBottomSheet
                )
            )

            backupMenus.add(
                MenuItem(
                    title = context.getString(R.string.menu_item_trip_instructions),
                    icon = R.drawable.ic_info,
                    action = DriverTopMenuViewActions.OpenDriverInstructions(
                        journeyGoToStopState
                    ),
                    type = MenuItemType.OpenDriverInstructions
                )
            )

            // Complete job is hidden at the first stop; its warning colour is read from the
            // Compose theme only when the lambda runs.
            if (!journeyGoToStopState.isFirstStop()) {
                backupMenus.add(
                    MenuItem(
                        title = context.getString(R.string.menu_item_complete_job),
                        icon = R.drawable.ic_flag,
                        action = DriverTopMenuViewActions.OpenAlertDialog,
                        textColor = { MaterialTheme.colorScheme.warningTextColor },
                        type = MenuItemType.OpenAlertDialog
                    )
                )
            }
        } else if (!journeyGoToStopState.isFirstStop()
            && journeyGoToStopState !is JourneyState.FinalStop
            && endEarlyAllowed
        ) {
            // For non-UTS journeys, all three conditions must hold: for example, AtStop at the
            // second stop with endEarlyAllowed true gets this entry, while the same state at the
            // first stop does not.
            backupMenus.add(
                MenuItem(
                    title = context.getString(R.string.menu_item_end_trip_early),
                    icon = R.drawable.ic_warning,
                    action = DriverTopMenuViewActions.EndTripEarly(
                        journeyVehicleId = journeyGoToStopState.journeyVehicleId,
                        journeyVehicleStopId = journeyGoToStopState.getJourneyVehicleStopId()
                    ),
                    type = MenuItemType.EndTripEarly,
                    textColor = { MaterialTheme.colorScheme.warningTextColor }
                )
            )
        }
        return backupMenus
    }
}
