// Stand-in for androidx.compose.material:material-navigation (not served by the registry): a
// navigation Navigator whose destinations open in compose material's ModalBottomSheetLayout.
package androidx.compose.material.navigation

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.SpringSpec
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ModalBottomSheetDefaults
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveableStateHolder
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.navigation.FloatingWindow
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDeepLink
import androidx.navigation.NavDestination
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.NavigatorState
import androidx.navigation.compose.LocalOwnersProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.drop

@Navigator.Name("bottomSheet")
class BottomSheetNavigator(
    val sheetState: ModalBottomSheetState,
) : Navigator<BottomSheetNavigator.Destination>() {

    private var attached by mutableStateOf(false)

    private val emptyBackStack = MutableStateFlow<List<NavBackStackEntry>>(emptyList())

    /** The top entry of this navigator's back stack fills the sheet; hiding the sheet pops it. */
    val sheetContent: @Composable ColumnScope.() -> Unit = {
        val saveableStateHolder = rememberSaveableStateHolder()
        val backStack by (if (attached) state.backStack else emptyBackStack).collectAsState()
        val entry = backStack.lastOrNull()
        val currentEntry by rememberUpdatedState(entry)
        LaunchedEffect(entry) {
            if (entry != null) sheetState.show() else if (sheetState.isVisible) sheetState.hide()
        }
        LaunchedEffect(sheetState) {
            snapshotFlow { sheetState.isVisible }.drop(1).collect { visible ->
                val shown = currentEntry
                if (!visible && shown != null) state.pop(shown, false)
            }
        }
        if (entry != null) {
            entry.LocalOwnersProvider(saveableStateHolder) {
                (entry.destination as Destination).content(this, entry)
            }
        }
    }

    override fun onAttach(state: NavigatorState) {
        super.onAttach(state)
        attached = true
    }

    override fun createDestination(): Destination = Destination(this) {}

    override fun navigate(entries: List<NavBackStackEntry>, navOptions: NavOptions?, navigatorExtras: Extras?) {
        entries.forEach { state.push(it) }
    }

    override fun popBackStack(popUpTo: NavBackStackEntry, savedState: Boolean) {
        state.pop(popUpTo, savedState)
    }

    @NavDestination.ClassType(Composable::class)
    class Destination(
        navigator: BottomSheetNavigator,
        internal val content: @Composable ColumnScope.(NavBackStackEntry) -> Unit,
    ) : NavDestination(navigator), FloatingWindow
}

@Composable
fun rememberBottomSheetNavigator(
    animationSpec: AnimationSpec<Float> = SpringSpec(),
    skipHalfExpanded: Boolean = false,
): BottomSheetNavigator {
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        animationSpec = animationSpec,
        skipHalfExpanded = skipHalfExpanded,
    )
    return remember(sheetState) { BottomSheetNavigator(sheetState) }
}

/**
 * The library's version also takes sheet elevation, background colour and content colour; this one
 * takes only shape and scrim, so those three stay at material's defaults.
 */
@Composable
fun ModalBottomSheetLayout(
    bottomSheetNavigator: BottomSheetNavigator,
    modifier: Modifier = Modifier,
    sheetShape: Shape = androidx.compose.material.MaterialTheme.shapes.large,
    scrimColor: Color = ModalBottomSheetDefaults.scrimColor,
    content: @Composable () -> Unit,
) {
    androidx.compose.material.ModalBottomSheetLayout(
        sheetContent = bottomSheetNavigator.sheetContent,
        modifier = modifier,
        sheetState = bottomSheetNavigator.sheetState,
        sheetShape = sheetShape,
        scrimColor = scrimColor,
        content = content,
    )
}

fun NavGraphBuilder.bottomSheet(
    route: String,
    arguments: List<NamedNavArgument> = emptyList(),
    deepLinks: List<NavDeepLink> = emptyList(),
    content: @Composable ColumnScope.(NavBackStackEntry) -> Unit,
) {
    val destination = BottomSheetNavigator.Destination(provider.getNavigator(BottomSheetNavigator::class.java), content)
    destination.route = route
    arguments.forEach { destination.addArgument(it.name, it.argument) }
    deepLinks.forEach { destination.addDeepLink(it) }
    addDestination(destination)
}
