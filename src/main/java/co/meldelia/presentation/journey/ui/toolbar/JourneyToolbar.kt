/*
 * Builds the centered top app bar for a journey screen from the state that JourneyToolbarViewModel
 * exposes. JourneyTopBar gets the view model from Hilt and hands it the vehicle id. It then
 * redraws the title, subtitle, navigation control and menu rows whenever viewState emits. User
 * actions flow back to the same view model: the navigation slot calls onReportClicked or
 * navigateBack depending on tripStarted, and each menu row calls onMenuItemSelected. Whether the
 * menu is open is kept only in this composable's remembered state, not in the view model.
 */
package co.meldelia.presentation.journey.ui.toolbar

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import co.meldelia.presentation.bodyRegular
import co.meldelia.presentation.captionMedium
import co.meldelia.presentation.common.errorColor
import co.meldelia.presentation.common.primaryColor
import co.meldelia.presentation.common.surfaceContainerColor
import co.meldelia.presentation.common.toolbarTitleStyle
import co.meldelia.presentation.common.components.modifier.dropShadow
import co.meldelia.presentation.designsystem.atoms.iconatom.IconAtom
import co.meldelia.presentation.designsystem.atoms.textatom.TextAtom

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun JourneyTopBar(vehicleId: String) {
    val journeyToolbarViewModel: JourneyToolbarViewModel = hiltViewModel()
    // Keyed on vehicleId, so setJourneyVehicleId runs on first composition and again only when the
    // id changes, not on every recomposition.
    LaunchedEffect(vehicleId) {
        journeyToolbarViewModel.setJourneyVehicleId(vehicleId)
    }
    // Each new viewState value recomposes the title, subtitle, navigation slot and menu rows
    // together.
    val toolbarState by journeyToolbarViewModel.viewState.collectAsState()
    // Plain remember keeps the open flag across recompositions but not across leaving composition,
    // so the menu always starts closed when the bar is shown again.
    val isMenuExpanded = remember {
        mutableStateOf(false)
    }
    // The actions button flips isMenuExpanded. The dropdown placed next to it reads that flag and
    // sits shifted 4dp up and 4dp left of its anchor.
    CenterAlignedTopAppBar(
        modifier = Modifier.dropShadow(),
        colors = TopAppBarDefaults.centerAlignedTopAppBarColors(containerColor = MaterialTheme.colorScheme.surfaceContainerColor),
        title = {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The title is capped at one line with an ellipsis. The subtitle below sets no
                // line limit here.
                Text(
                    text = toolbarState.title,
                    color = MaterialTheme.colorScheme.primaryColor,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.toolbarTitleStyle(),
                )
                TextAtom(
                    text = toolbarState.subtitle,
                    color = MaterialTheme.colorScheme.errorColor,
                    style = MaterialTheme.typography.captionMedium(),
                )
            }
        },
        navigationIcon = {
            NavigationButton(toolbarState.tripStarted, journeyToolbarViewModel)
        },
        actions = {
            Button(
                onClick = {
                    isMenuExpanded.value = !isMenuExpanded.value
                },
                modifier = Modifier.testTag("qa_navigation_menu_button"),
                colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.primaryContainer),
                content = MenuLabelLambda
            )
            DropdownMenu(
                expanded = isMenuExpanded.value,
                onDismissRequest = { isMenuExpanded.value = false },
                containerColor = MaterialTheme.colorScheme.surfaceContainerColor,
                tonalElevation = 0.dp,
                offset = DpOffset(x = -4.dp, y = -4.dp),
                shape = RoundedCornerShape(8.dp),
                content = {
                    toolbarState.menuItems.forEach { menuItem ->
                        ToolbarMenuItem(menuItem) { selected ->
                            journeyToolbarViewModel.onMenuItemSelected(selected)
                            // Closing after forwarding the selection means one tap both notifies
                            // the view model and hides the menu. Tapping outside closes it through
                            // onDismissRequest without selecting anything.
                            isMenuExpanded.value = false
                        }
                    }
                }
            )
        }
    )
}

/**
 * Only chooses between two controls and forwards clicks to the model; it holds no state of its
 * own.
 */
@Composable
fun NavigationButton(tripStarted: Boolean, model: JourneyToolbarViewModel) {
    // Once tripStarted is true, a report button replaces the close icon. From that point this bar
    // no longer offers navigateBack.
    if (tripStarted) {
        Button(
            onClick = {
                model.onReportClicked()
            },
            modifier = Modifier.testTag("qa_navigation_report_button"),
            colors = ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.primaryContainer,
                contentColor = MaterialTheme.colorScheme.onSurfaceVariant
            ),
            content = ReportLabelLambda
        )
    } else {
        IconButton(
            onClick = {
                model.navigateBack()
            },
            content = CloseIconLambda
        )
    }
}

/**
 * Renders one menu row with its text and icon both tinted by menuItem.textColor().
 */
@Composable
fun ToolbarMenuItem(
    menuItem: MenuItem,
    onClick: (MenuItem) -> Unit
) {
    // The 224dp minimum keeps rows a uniform width even for short titles.
    DropdownMenuItem(
        modifier = Modifier.widthIn(min = 224.dp),
        onClick = remember(onClick, menuItem) { { onClick(menuItem) } },
        text = {
            TextAtom(
                text = menuItem.title,
                color = menuItem.textColor(),
                style = MaterialTheme.typography.bodyRegular
            )
        },
        leadingIcon = {
            IconAtom(
                painter = painterResource(menuItem.icon),
                contentDescription = null,
                tint = menuItem.textColor(),
                modifier = Modifier.padding(start = 4.dp)
            )
        }
    )
}
