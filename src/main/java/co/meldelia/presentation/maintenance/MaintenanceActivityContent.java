/*
 * Holds the arguments of one VerticalSpacer call so the composition can run it again: invoke
 * ignores its Integer argument and calls MaintenanceActivityKt.VerticalSpacer with the stored
 * spacing, an updated changed mask and defaultFlags.
 */
package co.meldelia.presentation.maintenance;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MaintenanceActivityContent implements Function2<Composer, Integer, Unit> {
    public final float spacing;
    public final int changedFlags;
    public final int defaultFlags;

    public MaintenanceActivityContent(
            final float spacing,
            final int changedFlags,
            final int defaultFlags) {
        this.spacing = spacing;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public Unit invoke(Composer composer, Integer integer) {
        // The lowest mask bit is set before updateChangedFlags runs; for changedFlags 6 the value
        // passed in becomes 7.
        final int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        MaintenanceActivityKt.VerticalSpacer(spacing, composer, flags, defaultFlags);
        return Unit.INSTANCE;
    }
}
