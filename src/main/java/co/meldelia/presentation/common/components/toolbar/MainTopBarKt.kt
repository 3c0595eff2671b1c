/*
 * Builds the app's top bar and the small composables meant for its slots. MainTopBar gets a
 * MeldeliaToolbarViewModel from Hilt, collects its menuOptions into state, and keeps a local
 * expanded flag. When a navigationIcon is given, a button sets the flag, a dropdown lists the
 * collected items, and picking one passes it to onMenuItemClick and closes the menu. HelpLabel,
 * MenuLabel, NavigationButton, CloseButton and LogoImage are plain pieces for the title,
 * navigation and action slots.
 */
package co.meldelia.presentation.common.components.toolbar

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.Icons

import co.meldelia.driversapp.R
import co.meldelia.presentation.common.onSurfaceVariantColor
import co.meldelia.presentation.common.surfaceContainerColor
import co.meldelia.presentation.common.toolbarTitleStyle
import co.meldelia.presentation.common.components.modifier.dropShadow
import co.meldelia.presentation.journey.ui.toolbar.MenuItem
import co.meldelia.presentation.journey.ui.toolbar.ToolbarMenuItem

/**
 * The opt-in is required because CenterAlignedTopAppBar and TopAppBarDefaults are marked
 * experimental in Material3.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
@JvmName("MainTopBar")
fun MainTopBar(
    leadingSlot: @Composable () -> Unit = {},
    titleSlot: @Composable () -> Unit,
    navigationIcon: (@Composable () -> Unit)? = null,
    actionsSlot: @Composable () -> Unit = {},
    onMenuItemClick: (item: MenuItem) -> Unit =  {},
    containerColor: Color = MaterialTheme.colorScheme.primary,
) {

    // hiltViewModel returns the instance held by the nearest ViewModelStoreOwner, so every bar
    // under the same back stack entry or activity reads the same menu options.
    val viewModel = hiltViewModel<MeldeliaToolbarViewModel>()
    // Plain remember keeps the flag only while the bar stays in composition, so a configuration
    // change or leaving the screen brings the menu back closed.
    var expanded by remember { mutableStateOf(false) }
    // Until menuOptions first emits, items is empty and an opened menu shows no entries.
    val items by viewModel.menuOptions.collectAsState(initial = listOf())

    // The leadingSlot fills the bar's navigation slot, while the navigationIcon parameter is
    // placed in the actions area. The containerColor parameter only tints the menu button's
    // content (on a primaryContainer pill); the bar itself always uses surfaceContainerColor.
    CenterAlignedTopAppBar(
        modifier = Modifier.shadow(0.dp).dropShadow(),
        title = {
            titleSlot()
        },
        navigationIcon = {
            leadingSlot()
        },
        actions = {
            // With a navigation icon the actions area shows a button that opens the menu
            navigationIcon?.let { icon ->
                Button(
                    modifier = Modifier.testTag("qa_navigation_menu_button"),
                    onClick = {
                        expanded = true
                    },
                    colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.primaryContainer, contentColor = containerColor),
                    content = { icon() }
                )
                // The menu is shown only while expanded is true; tapping outside or pressing back
                // calls onDismissRequest, which clears the flag. The offset shifts it 4dp left and
                // 4dp up from its anchor.
                DropdownMenu(
                    containerColor = MaterialTheme.colorScheme.surfaceContainerColor,
                    expanded = expanded,
                    onDismissRequest = {
                        expanded = false
                    },
                    modifier = Modifier,
                    offset = DpOffset(x = (-4).dp, y = (-4).dp),
                    shape = RoundedCornerShape(8.dp),
                    tonalElevation = 0.dp
                ) {
                    // Each selection is forwarded first and then closes the menu, so the caller's
                    // handler runs before the dropdown disappears.
                    items.forEach { item ->
                        ToolbarMenuItem(item) { selected ->
                            onMenuItemClick(selected)
                            expanded = false
                        }
                    }
                }
            } ?: run {
                // This is reached only when navigationIcon is null, so a caller that passes both
                // gets the menu button and actionsSlot is never shown.
                actionsSlot()
            }
        },
        colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
            containerColor = MaterialTheme.colorScheme.surfaceContainerColor
        )
    )
}

/**
 * BaselineShift(-0.3f) lowers the text by 30% of its font size, and the color comes from the Text
 * parameter rather than the style.
 */
@Composable
fun HelpLabel() {
    Text(
        text = "Help",
        style = MaterialTheme.typography.toolbarTitleStyle().copy(
            baselineShift = BaselineShift(-0.3f),
        ),
        color = MaterialTheme.colorScheme.onSurfaceVariantColor
    )
}

/**
 * Here the color is set inside the copied style; Text falls back to the style color because no
 * color argument is given.
 */
@Composable
fun MenuLabel() {
    Text(
        text = "Menu",
        style = MaterialTheme.typography.toolbarTitleStyle().copy(
            baselineShift = BaselineShift(-0.3f),
            color = MaterialTheme.colorScheme.primary
        )
    )
}

/**
 * The auto-mirrored arrow flips in right-to-left layouts; with a null contentDescription, screen
 * readers get no label for the button.
 */
@Composable
fun NavigationButton(onClick: () -> Unit) {
    IconButton(
        onClick = { onClick() }
    ) {
        Icon(
            Icons.AutoMirrored.Default.ArrowBack,
            contentDescription = null
        )
    }
}

/**
 * Like NavigationButton, this only forwards the click and gives screen readers no label.
 */
@Composable
fun CloseButton(onCloseClicked: () -> Unit) {
    IconButton(
        onClick = { onCloseClicked() }
    ) {
        Icon(
            Icons.Default.Close,
            contentDescription = null
        )
    }
}

/**
 * fillMaxSize(1f) takes all the space the parent offers so the logo is centered within it, and
 * "topImage" is the text accessibility services read.
 */
@Composable
fun LogoImage() {
    Box(
        modifier = Modifier.fillMaxSize(1f),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(R.drawable.ic_driver_app_logo),
            contentDescription = "topImage",
            alignment = Alignment.Center,
        )
    }
}
