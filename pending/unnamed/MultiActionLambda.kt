/*
 * Bundles many unrelated one-argument callbacks into one class. The kind given at construction
 * fixes which branch of invoke runs for the object's whole life, and target is the captured object
 * that branch works on. Each call casts p1 and target to the types its branch expects, so a
 * mismatched kind and target only fail with a ClassCastException when invoked. Any kind not
 * listed, negative ones included, ignores p1 and builds a new object around target as a
 * NavHostController. Most branches return Unit; branch 8 returns an IntOffset, and branch 11
 * returns a newly built object.
 */
package unnamed

import androidx.collection.ArrayMap
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.SwipeableState
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.autofill.AutofillNode
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.LayoutCoordinatesKt
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.IntOffset
import androidx.navigation.NavHostController
import co.meldelia.core.geofencing.GeofencingService
import co.meldelia.data.dao.GeofenceDao_Impl
import co.meldelia.data.dao.JobDao_Impl
import co.meldelia.data.dao.PassengerDao_Impl
import co.meldelia.presentation.designsystem.molecules.informativesteps.InformativeStepsItemsDefault1
import co.meldelia.presentation.designsystem.molecules.informativesteps.InformativeStepsItemsDefault3
import co.meldelia.presentation.designsystem.molecules.informativesteps.InformativeStepsItemsDefault4
import co.meldelia.presentation.destinations.ReportFormDialogDestination
import co.meldelia.presentation.driverinstructions.mvi.DriverTopMenuViewActions
import co.meldelia.presentation.journey.ui.finalstop.mvi.JourneyFinalStopViewModel
import co.meldelia.presentation.journey.ui.finalstop.mvi.ViewAction
import co.meldelia.presentation.journey.ui.journeyarrived.mvi.JourneyArrivedStopViewModel
import co.meldelia.presentation.journey.ui.journeyarrived.mvi.NFCScanningViewModel
import co.meldelia.presentation.journey.ui.journeyarrived.view.NFCScanningOnDispose
import co.meldelia.presentation.journey.ui.justboard.mvi.JourneyJustBoardViewModel
import co.meldelia.presentation.navtype.reportFormDialogDataNavType
import co.meldelia.presentation.qrcode.ScannerFragment
import co.meldelia.presentation.report.ReportFormViewModel
import com.google.mlkit.vision.barcode.common.Barcode
import com.ramcosta.composedestinations.`DestinationsNavHostKt$HandleNavGraphRegistry$lambda$8$lambda$7$$inlined$onDispose$1`
import com.ramcosta.composedestinations.navargs.utils.NavArgEncodingUtilsKt
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.spec.DirectionKt
import kotlin.math.roundToInt
import timber.log.Timber

/**
 * Single-argument callback whose behaviour is selected by [kind], acting on the captured [target].
 */
class MultiActionLambda(
    private val kind: Int, private val target: Any?
)  : (Any?) -> Any
{


    override operator fun invoke(p1: Any?): Any
    = when(kind) {
         // p1 must be a FocusState; the Boolean from its g() decides whether the captured handler
         // gets request() or cancel().
         0  -> {
           if((p1 as FocusState).g()) (target as AutoFillHandler).request()
            else (target as AutoFillHandler).cancel()
            Unit
        }
        // Each call overwrites the node's b field with what LayoutCoordinatesKt.b returns for the
        // given coordinates.
        1   -> {
            (target as AutofillNode).b = LayoutCoordinatesKt.b(p1 as LayoutCoordinates)
            Unit
        }
        // Only logs and ignores p1; target appears in the message through its toString, and the
        // logging call's Unit is the result.
        2 -> {
            Timber.i("Job ${target as GeofencingService.Update} cancelled")
        }
        // Branches 3 to 5 hand the ArrayMap in p1 to the matching DAO's loader; each DAO type has
        // its own branch because target is cast differently.
        3 -> {
            (target as GeofenceDao_Impl).fetchRelations(p1 as ArrayMap<*, *>)
            Unit
        }
        4 -> {
            (target as JobDao_Impl).loadStopsForJobs(p1 as ArrayMap<*, *>)
            Unit
        }
        5 -> {
            (target as PassengerDao_Impl).fetchRelations(p1 as ArrayMap<*, *>)
            Unit
        }
        6 -> {
            // Passes the scope, target and the numbers 0 and 0 to Placeable.PlacementScope.h, and
            // returns its result.
            Placeable.PlacementScope.h(p1 as Placeable.PlacementScope, target as Placeable, 0, 0)
        }
        7 -> {
            // target is the steps list. Its size sets the item count, null fills the key slot, and
            // both item lambdas capture the same list, so every index they receive lies within it.
            val steps = target as List<*>
            (p1 as LazyListScope ).items(
                    steps.size,
                    null,
                    InformativeStepsItemsDefault3(steps, InformativeStepsItemsDefault1),
                    ComposableLambdaImpl(-632812321, true, InformativeStepsItemsDefault4(steps)),
                )
            Unit
        }
        8 -> {
            // Reads the Float held in the state's e and rounds it for x, with y fixed at 0. For
            // example, 12.5 becomes IntOffset(13, 0) and -2.4 becomes IntOffset(-2, 0).
            val offset = (target as SwipeableState<*>).e.value

            IntOffset(offset.roundToInt(), 0)

        }
        9 -> {
            (target as JourneyFinalStopViewModel).onViewAction(
                p1 as ViewAction
            )
            Unit
        }
        // Branches 10 and 12 forward the same DriverTopMenuViewActions type, one to the
        // arrived-stop model and one to the just-board model.
        10 -> {
            (target as JourneyArrivedStopViewModel).onTopMenuAction(
                action = p1 as DriverTopMenuViewActions
            )
            Unit
        }
        11 -> {
             // Ignores p1 and returns a new NFCScanningOnDispose bound to the captured view model.
             NFCScanningOnDispose(
                model = (target as NFCScanningViewModel)
            )
        }
        12 -> {
            (target as JourneyJustBoardViewModel).onTopMenuAction(
                action = p1 as DriverTopMenuViewActions
            )
            Unit
        }
        13 -> {
            // target runs only when p1 is null, so a non-null Throwable skips it. A null target is
            // also skipped by the safe call.
            if((p1 as Throwable?) == null) ((target as (()-> Any?)?)?.invoke())
            Unit
        }
        // Each barcode is handed to onBarcodeScanned in list order, once per barcode. When
        // barcode.a.b() yields null, an empty string is sent instead.
        14 -> {
            (p1 as List<Barcode>).forEach { barcode ->
                ((target as ScannerFragment.BarcodeAnalyzer).onBarcodeScanned.invoke(
                    (barcode.a.b()?:"")
                ))
            }
        }
        15 -> {
            // dialogData is serialized with the nav type's serializer, passed through
            // NavArgEncodingUtilsKt.b and appended to the report_form_dialog/ route. The two nulls
            // fill navigator.d's remaining parameters.
            val dialogData = p1 as ReportFormViewModel.DialogData
            val navigator = target as DestinationsNavigator
            ReportFormDialogDestination
            navigator.d(
                DirectionKt.a(
                    "report_form_dialog/" + NavArgEncodingUtilsKt.b(
                        reportFormDialogDataNavType.serializer.a(dialogData)
                    )
                ),
                null,
                null,
            )
            Unit
        }
        else -> `DestinationsNavHostKt$HandleNavGraphRegistry$lambda$8$lambda$7$$inlined$onDispose$1`(
            target as NavHostController,
        )
    }

}
