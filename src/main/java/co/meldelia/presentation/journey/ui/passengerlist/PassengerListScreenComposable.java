package co.meldelia.presentation.journey.ui.passengerlist;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Restarts the rider filter composable of the passenger list with its captured arguments. */
public final class PassengerListScreenComposable implements Function2 {
    public final int changed;
    public final RiderFilter filter;
    public final Function1 onFilterChange;
    public final int count;
    public final int defaultFlags;

    public PassengerListScreenComposable(RiderFilter filter, int count, Function1 onFilterChange, int changed, int defaultFlags) {
        this.filter = filter;
        this.count = count;
        this.onFilterChange = onFilterChange;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Redraws only RiderFilters with the captured filter, count and callback. Bit 0 is set on
     * changed, so 2 becomes 3, and defaultFlags are passed as captured.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        PassengerListScreenKt.RiderFilters(this.filter, this.count, this.onFilterChange, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
