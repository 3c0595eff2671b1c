/*
 * Pairs a menu label and icon resource with the DriverTopMenuViewActions it dispatches and a
 * MenuItemType tag.
 */
package co.meldelia.presentation.journey.ui.toolbar

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import co.meldelia.presentation.driverinstructions.mvi.DriverTopMenuViewActions

/**
 * textColor is a composable lambda, resolved during composition, defaulting to
 * PrimaryMenuItemColor.
 */
data class MenuItem(
    val title: String,
    val icon: Int,
    val action: DriverTopMenuViewActions,
    val type: MenuItemType,
    val textColor: @Composable () -> Color = PrimaryMenuItemColor,
)

enum class MenuItemType {
    CloseTrip, CallTransportManager, ShowReportMenu, OpenDriverBreakBottomSheet, OpenDriverInstructions, OpenAlertDialog, EndTripEarly
}
