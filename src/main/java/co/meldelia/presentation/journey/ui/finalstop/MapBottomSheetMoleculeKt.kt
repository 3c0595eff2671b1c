/*
 * Lays out a map under a bottom sheet whose peek height comes from measurement, along with the
 * content such a sheet shows at a trip's final stop. Measured heights go into peekHeightDp, which
 * sets the scaffold's peek height and the room taken from the map. When the sheet is disabled, the
 * sheet's outer box is measured. When it is enabled, content reports its own height through
 * LocalSheetDensityConverter, as BottomInsetBox does. A flow of the sheet's top offset places the
 * bottom bar and the divider, and the bar's measured height is passed down through
 * LocalMapBottomBarHeight.
 */
package co.meldelia.presentation.journey.ui.finalstop

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import co.meldelia.driversapp.R
import co.meldelia.presentation.account.ActionClickHandler
import co.meldelia.presentation.body1
import co.meldelia.presentation.common.DarkColors
import co.meldelia.presentation.common.LightColors
import co.meldelia.presentation.caption
import co.meldelia.presentation.common.components.modifier.dropShadow
import co.meldelia.presentation.common.primaryTextColor
import co.meldelia.presentation.common.secondaryTextColor
import co.meldelia.presentation.common.sheetBackgroundColor
import co.meldelia.presentation.common.view.resizeHeightDelta
import co.meldelia.presentation.designsystem.atoms.textatom.TextAtom
import co.meldelia.presentation.designsystem.molecules.informativeflag.FlagMessageMolecule
import co.meldelia.presentation.h1
import co.meldelia.presentation.journey.ui.finalstop.mvi.ViewState
import co.meldelia.presentation.maintenance.VerticalSpacer

import co.meldelia.presentation.journey.ui.finalstop.mvi.ViewAction
import unnamed.PrimaryButton
import unnamed.PrimaryButtonColors

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.retry
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Shows the stop's name, its description, a disembark notice and the end-trip button. All of it
 * sits inside BottomInsetBox, so under an enabled MapBottomSheetMolecule the column's height plus
 * the navigation bar inset becomes the peek height. The value the click handler passes is cast to
 * ViewAction before it reaches onEndTrip, and any other type throws ClassCastException.
 */
@Composable
fun FinalStopSheetContent(viewState: ViewState.AtStop, onEndTrip: (ViewAction) -> Unit) {
    // The box wraps the padded, rounded column, so the background and all 16dp paddings count in
    // the reported height.
    BottomInsetBox {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    MaterialTheme.colorScheme.sheetBackgroundColor,
                    RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
                )
                .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            StopHeader(viewState)
            VerticalSpacer(12.dp)
            TextAtom(
                viewState.stopDescription,
                MaterialTheme.colorScheme.secondaryTextColor,
                MaterialTheme.typography.body1,
                TextAlign.Center
            )
            VerticalSpacer(16.dp)
            FlagMessageMolecule(null, stringResource(R.string.final_stop_info_disembark))
            Spacer(Modifier.height(24.dp))
            // The test tag lets UI tests find this button.
            PrimaryButton(
                stringResource(R.string.end_trip_button_text),
                ActionClickHandler(3) { onEndTrip(it as ViewAction) },
                colors = PrimaryButtonColors(),
                testTag = "qa_job_bottom_complete_submit_button",
            )
        }
    }
}

/**
 * Draws a centred caption over the stop name. The name is capped at two lines and ends in an
 * ellipsis when longer.
 */
@Composable
fun StopHeader(stop: ViewState.AtStop) {
    val name = "Arriving at"
    val style = MaterialTheme.typography.caption
    // Despite its name, this holds Center, and both texts use it.
    val start = TextAlign.Center

    TextAtom(
        name,
        MaterialTheme.colorScheme.secondaryTextColor,
        style,
        start
    )
    VerticalSpacer(12.dp)

    val text = stop.stopName
    // A fixed 34sp line height means two lines of the name take 68sp, however the font's default
    // metrics fall.
    val textStyle = MaterialTheme.typography.h1.copy(
        letterSpacing = (-0.3).sp,
        lineHeight = 34.sp,
    )
    Text(
        text = text,
        color = MaterialTheme.colorScheme.primaryTextColor,
        textAlign = start,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
        style = textStyle,
    )
}

/**
 * When sheetEnabled is false, swiping is off and the sheet's whole box sets the peek height. When
 * it is true, the content's reported height is used instead. The modifier is applied to the
 * sheet's outer box, not to the scaffold.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MapBottomSheetMolecule(
    modifier: Modifier = Modifier,
    sheetEnabled: Boolean,
    scaffoldState: BottomSheetScaffoldState,
    bottomBar: @Composable ColumnScope.() -> Unit = {},
    sheetContent: @Composable BoxScope.() -> Unit,
    mapContent: @Composable () -> Unit,
) {
    // Starts at 0dp, so the sheet peeks at zero height until a measurement arrives. It is written
    // by PeekHeightMeasurer while the sheet is disabled and by content through
    // LocalSheetDensityConverter while it is enabled.
    val peekHeightDp = remember { mutableStateOf(0.dp) }
    // Used to turn pixel sizes into dp in the layout callbacks and as a remember key for the
    // measurer.
    val density = LocalDensity.current
    // The sheet's top edge, in dp from the top of the scaffold, as collected from requireOffset by
    // the effect below.
    val sheetOffsetDp = remember { mutableStateOf(0.dp) }
    // Written by the bar column's layout callback and read both to place the bar and to provide
    // LocalMapBottomBarHeight.
    val buttonsHeightDp = remember { mutableStateOf(0.dp) }

    // Only Expanded counts as open, so the scrim does not show while partially expanded or hidden.
    val isOpen = scaffoldState.bottomSheetState.currentValue == SheetValue.Expanded

    // Tracks the sheet's top offset; the offset throws until the sheet has been laid out.
    LaunchedEffect(Unit) {
        // retry has no limit here, so it resubscribes, a frame later (letting the layout that sets
        // the offset run), for as long as requireOffset throws IllegalStateException. Any other
        // error is logged by catch, the flow then ends, and sheetOffsetDp keeps its last value.
        snapshotFlow<Float?> { scaffoldState.bottomSheetState.requireOffset() }
            .retry { delay(16); it is IllegalStateException }
            .catch { Timber.e("Error calcuating offset. Emitting 0") }
            .filterNotNull()
            .collect { offset ->
                sheetOffsetDp.value = with(density) { offset.toDp() }
            }
    }

    // The container, elevations and drag handle are cleared, so only the inner Box paints the
    // sheet's background and rounded top.
    BottomSheetScaffold(
        sheetContent = {
            Box(
                modifier = modifier
                    .systemBarsPadding()
                    .fillMaxWidth()
                    .onGloballyPositioned(
                        remember(sheetEnabled, density) {
                            // Keyed on sheetEnabled and density so the callback is rebuilt when
                            // either changes. While enabled, it never writes the peek height: the
                            // content reports it then.
                            PeekHeightMeasurer(
                                !sheetEnabled,
                                density,
                                peekHeightDp
                            )
                        }
                    )
                    .background(
                        color = if (!isSystemInDarkTheme()) LightColors.bottomSheetBackground else DarkColors.bottomSheetBackground,
                        shape = RoundedCornerShape(
                            topStart = 16.dp,
                            topEnd = 16.dp,
                        )
                    )
            ) {
                // When the sheet is disabled, content gets a no-op setter, so heights reported
                // through LocalSheetDensityConverter are dropped and the whole sheet peeks.
                val peekHeightSetter: (Dp) -> Unit =
                    if (sheetEnabled) remember { SliderStateSetter(peekHeightDp) } else { _ -> }
                // Content that reads LocalSheetDensityConverter, such as BottomInsetBox, gets the
                // setter chosen just above.
                CompositionLocalProvider(
                    LocalSheetDensityConverter provides peekHeightSetter
                ) {
                    sheetContent()
                }
            }
        },
        sheetPeekHeight = peekHeightDp.value,
        scaffoldState = scaffoldState,
        sheetContainerColor = Color.Transparent,
        sheetContentColor = MaterialTheme.colorScheme.primaryTextColor,
        sheetTonalElevation = 0.dp,
        sheetShadowElevation = 0.dp,
        sheetDragHandle = {},
        sheetShape = RoundedCornerShape(
            topStart = 16.dp,
            topEnd = 16.dp,
        ),
        sheetSwipeEnabled = sheetEnabled,
        contentColor = Color.Transparent,
        containerColor = Color.Transparent,
        content = {
            // The map content runs on under the bottom bar, so a list in it ends with room for the bar's height.
            CompositionLocalProvider(LocalMapBottomBarHeight provides buttonsHeightDp.value) {
                // Passing the peek height lets the map shrink by the space the peeking sheet
                // covers.
                HeightDeltaBox(peekHeightDp.value, mapContent)
            }
            Box(
                modifier = Modifier
                    .fillMaxSize()
            ) {
                val deltaHeight = 10.dp
                // For example, with an 80dp bar the threshold is 90dp, and a sheet top at 500dp
                // gives an offset of 410dp. The bar's bottom then sits 10dp above the sheet. At
                // 90dp or less the offset is 0.
                val idealPaddingWithDelta = buttonsHeightDp.value + deltaHeight

                // Pushes the bottom bar down by however far the sheet's top sits below it.
                val paddingValues =
                    if (sheetOffsetDp.value > idealPaddingWithDelta) sheetOffsetDp.value - idealPaddingWithDelta else 0.dp

                // A click handler cannot suspend, so partialExpand is launched in this scope.
                val coroutineScope = rememberCoroutineScope()
                // Animates towards 0.5 while expanded and 0 otherwise, so the scrim fades in as
                // the sheet opens.
                val alpha by animateFloatAsState(
                    targetValue = if (isOpen) 0.5f else 0.0f,
                )
                // The scrim covers the whole map area only when the sheet can be swiped and is
                // expanded. Tapping it collapses the sheet to its peek height.
                if (sheetEnabled && isOpen) {
                    Box(
                        modifier = Modifier
                            .matchParentSize()
                            .background(
                                (if (!isSystemInDarkTheme()) LightColors.scrim else DarkColors.scrim)
                                    .copy(alpha = alpha)
                            )
                            .clickable {
                                coroutineScope.launch {
                                    scaffoldState.bottomSheetState.partialExpand()
                                }
                            }
                    )
                }

                // The column is not stretched, so it sits at the Box's top, and the offset moves
                // it down with the sheet. Arrangement.Bottom stacks the bar's children from its
                // bottom.
                Column(
                    modifier = Modifier
                        .onGloballyPositioned {
                            // The offset does not change the measured size, so this holds the
                            // bar's own height.
                            buttonsHeightDp.value = with(density) { it.size.height.toDp() }
                        }
                        .offset(y = paddingValues),
                    verticalArrangement = Arrangement.Bottom,
                ) {
                    bottomBar()
                }
                // Drawn last in the Box, so the divider lies over the scrim and the bar, tracking
                // the sheet's top edge.
                SheetTopDivider(sheetOffsetDp.value)
            }
        },
    )
}

/**
 * On each layout pass, reports the box's height plus the navigation bar inset to whatever setter
 * LocalSheetDensityConverter provides. Outside an enabled sheet, that setter is a no-op.
 */
@Composable
fun BottomInsetBox(modifier: Modifier = Modifier, content: @Composable BoxScope.() -> Unit) {
    val sheetDensityConverter = LocalSheetDensityConverter.current
    val density = LocalDensity.current
    // This is the height of the system navigation bar at the bottom, added on top of the measured
    // height.
    val bottomInset =
        WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
    Box(
        modifier = modifier.onGloballyPositioned(
            remember(sheetDensityConverter, density, bottomInset) {
                // The callback is rebuilt when the setter, density or inset changes, so a report
                // never uses stale values.
                PeekAreaHeightReporter(
                    sheetDensityConverter,
                    density,
                    bottomInset
                )
            }
        )
    ) {
        content()
    }
}

/**
 * Draws a 15dp divider with a drop shadow in a shape rounded at the bottom. It is placed 10dp
 * below lowerHeight, which the caller passes as the sheet's top offset.
 */
@Composable
fun SheetTopDivider(lowerHeight: Dp) {
    Box(Modifier.fillMaxSize()) {
        Divider(
            modifier =
            Modifier
                .align(Alignment.TopCenter)
                .offset(y = 10.dp + lowerHeight)
                .height(15.dp)
                .dropShadow(
                    RoundedCornerShape(
                        bottomEnd = 16.dp,
                        bottomStart = 16.dp,
                    ),
                    Color.Black.copy(alpha = 0.2f),
                    8f,
                    -12f,
                ),
        )
    }
}

/**
 * Trims 10dp from the height delta and never goes below zero. A 200dp peek height gives 190dp, and
 * a 6dp one gives 0dp. The result is passed to resizeHeightDelta around the map content.
 */
@Composable
fun HeightDeltaBox(heightDelta: Dp, mapContent: @Composable () -> Unit) {
    val adjustedDelta = maxOf(heightDelta + (-10).dp, 0.dp);

    Box(
        modifier = Modifier
            .fillMaxSize()
            .resizeHeightDelta(adjustedDelta)
    ) {
        mapContent()
    }
}

/**
 * Builds a layout callback that writes the measured height into peekHeightDp, but only when
 * thresholdMet is true. The caller passes !sheetEnabled, so this happens only while the sheet is
 * disabled. For example, 600px at density 3 writes 200dp.
 */
private fun PeekHeightMeasurer(
    thresholdMet: Boolean,
    density: Density,
    peekHeightDp: MutableState<Dp>
): (LayoutCoordinates) -> Unit =
    { coords ->
        if (thresholdMet) {
            peekHeightDp.value = with(density) {
                coords.size.height.toDp()
            }
        }
    }

// Reports the peek area's height including the navigation bar inset.
private fun PeekAreaHeightReporter(
    onHeightMeasured: (Dp) -> Unit,
    density: Density,
    bottomInset: Dp
): (LayoutCoordinates) -> Unit =
    { coords ->
        onHeightMeasured(with(density) { coords.size.height.toDp() } + bottomInset)
    }

/**
 * Builds the setter that enabled sheet content uses to report its peek height. Each write changes
 * the state and so the scaffold's peek height.
 */
private fun SliderStateSetter(
    sliderState: MutableState<Dp>
): (Dp) -> Unit =
    { height ->
        sliderState.value = height
    }

/**
 * The default ignores every height, so reports from content with no sheet around it go nowhere.
 * Because the local is static, providing a different setter recomposes the whole subtree beneath
 * it.
 */
val LocalSheetDensityConverter: ProvidableCompositionLocal<(Dp) -> Unit> = staticCompositionLocalOf {
    {}
}

/** The height of the bottom bar that MapBottomSheetMolecule lays over the lower end of its map content. */
val LocalMapBottomBarHeight: ProvidableCompositionLocal<Dp> = compositionLocalOf { 0.dp }
