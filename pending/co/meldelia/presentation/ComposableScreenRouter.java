/*
 * Dispatches a recomposition callback to one of twenty-three parameterless composable functions.
 * Each instance is built with a screen id and a changed bitmask. When it is invoked as a Kotlin
 * Function2 with a Composer and an Integer, it switches on the id and calls the chosen function.
 * It passes that function the Composer and flags derived from the captured bitmask. The instance
 * holds no other state, so the same object can be invoked repeatedly and always routes the same
 * way.
 */
package co.meldelia.presentation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import co.meldelia.presentation.account.AccountScreenKt;
import co.meldelia.presentation.common.components.bottomsheet.DragHandleKt;
import co.meldelia.presentation.common.components.toolbar.MainTopBarKt;
import co.meldelia.presentation.driverinstructions.ui.DriverInstructionsModalKt;
import co.meldelia.presentation.journey.ui.finalstop.EndTripFullDialogScreenKt;
import co.meldelia.presentation.journey.ui.journeyarrived.view.NFCScanningScreenKt;
import co.meldelia.presentation.journey.ui.journeyarrived.view.SpecialAttentionBannerKt;
import co.meldelia.presentation.journey.ui.justboard.MeldeliaSnackBarKt;
import co.meldelia.presentation.journey.ui.navgraph.JourneyNavGraphKt;
import co.meldelia.presentation.journey.ui.nextstop.GoingToStopScreenKt;
import co.meldelia.presentation.journey.ui.passengerlist.PassengerListScreenKt;
import co.meldelia.presentation.journey.ui.trippreview.NfcInfoKt;
import co.meldelia.presentation.journey.ui.trippreview.SpecialAttentionKt;
import co.meldelia.presentation.navgraph.HomeNavigationNavGraphKt;
import co.meldelia.presentation.report.ReportFormNavigationKt;

import com.google.maps.android.compose.MapClickListenersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableScreenRouter implements Function2 {
    /**
     * Fixed for the instance's lifetime, so one router always renders the same composable however
     * often it is invoked.
     */
    public final int $id;
    /**
     * Changed bitmask captured from the original call; it is never modified, so every invocation
     * passes the same value on.
     */
    public final int $$changed;

    /**
     * Argument order is reversed relative to field order: the first int becomes $$changed and the
     * second becomes $id, so new ComposableScreenRouter(0, 11) routes to GoingToStopScreen.
     */
    public ComposableScreenRouter(int i, int i2) {
        this.$id = i2;
        this.$$changed = i;
    }

    // Recomposes the screen selected by $id with the captured changed flags.
    @Override
    public final Object invoke(Object obj, Object num) {
        int id = this.$id;
        // The cast throws ClassCastException if the first argument is not a Composer, and the
        // unboxing below throws NullPointerException when the second argument is null.
        Composer composer = (Composer) obj;
        // The changed flags passed by the caller are not used.
        ((Integer) num).intValue();
        switch (id) {
            case 0:
                // OR-ing 1 sets bit 0 before updateChangedFlags adjusts the mask, e.g. a captured
                // 0 becomes 1 and a captured 6 becomes 7; Compose reads that bit as forcing the
                // called function to recompose.
                LoadingScreenKt.LoadingScreen(RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), composer);
                // Unit.INSTANCE is returned because Function2.invoke must yield an Object, and
                // Kotlin callers of a Unit-returning lambda expect that singleton.
                return Unit.INSTANCE;
            case 1:
                AccountScreenKt.AccountScreen(RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), composer);
                return Unit.INSTANCE;
            case 2:
                MainTopBarKt.HelpLabel(RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), composer);
                return Unit.INSTANCE;
            case 3:
                MainTopBarKt.MenuLabel(RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), composer);
                return Unit.INSTANCE;
            case 4:
                MainTopBarKt.LogoImage(RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), composer);
                return Unit.INSTANCE;
            case 5:
                DriverInstructionsModalKt.JustBoardRow(RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), composer);
                return Unit.INSTANCE;
            case 6:
                DriverInstructionsModalKt.ScanToBoardRow(RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), composer);
                return Unit.INSTANCE;
            case 7:
                EndTripFullDialogScreenKt.TripEndedContent(RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), composer);
                return Unit.INSTANCE;
            case 8:
                NFCScanningScreenKt.NFCScanningScreen(RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), composer);
                return Unit.INSTANCE;
            case 9:
                SpecialAttentionBannerKt.SpecialAttentionBanner(RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), composer);
                return Unit.INSTANCE;
            case 10:
                MeldeliaSnackBarKt.MeldeliaSnackBar(RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), composer);
                return Unit.INSTANCE;
            case 11:
                GoingToStopScreenKt.GoingToStopScreen(RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), composer);
                return Unit.INSTANCE;
            case 12:
                PassengerListScreenKt.passengerListScreen(RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), composer);
                return Unit.INSTANCE;
            case 13:
                NfcInfoKt.NfcInfo(RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), composer);
                return Unit.INSTANCE;
            case 14:
                SpecialAttentionKt.NoRidersPlaceholder(RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), composer);
                return Unit.INSTANCE;
            case 15:
                ReportFormNavigationKt.ReportFormNavigation(RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), composer);
                return Unit.INSTANCE;
            case 16:
                MapClickListenersKt.c(RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), composer);
                return Unit.INSTANCE;
            case 17:
                DragHandleKt.DragHandle(RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), composer);
                return Unit.INSTANCE;
            case 18:
                // Ids 0, 18 and 19 all call a function named LoadingScreen, but each lives in a
                // different class, so these ids are not interchangeable.
                JourneyNavGraphKt.LoadingScreen(RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), composer);
                return Unit.INSTANCE;
            case 19:
                HomeNavigationNavGraphKt.LoadingScreen(RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), composer);
                return Unit.INSTANCE;
            case 20:
                HomeNavigationNavGraphKt.UpcomingJobsScreen(RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), composer);
                return Unit.INSTANCE;
            case 21:
                HomeNavigationNavGraphKt.LocationPermissionsScreen(RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), composer);
                return Unit.INSTANCE;
            default:
                // Reached for 22 and for every id outside 0 to 21, including negatives, so an
                // unexpected id shows DriverInstructions rather than failing.
                HomeNavigationNavGraphKt.DriverInstructions(RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), composer);
                return Unit.INSTANCE;
        }
    }
}
