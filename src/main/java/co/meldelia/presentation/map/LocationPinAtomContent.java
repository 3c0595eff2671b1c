/*
 * Captures the arguments of one LocationPin call so the composition can invoke it again later;
 * invoke ignores the Integer it receives and calls LocationPinAtomKt.LocationPin with the stored
 * modifier, pinType, selected and defaultFlags plus a recomputed changed mask.
 */
package co.meldelia.presentation.map;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LocationPinAtomContent implements Function2<Composer, Integer, Unit> {
    public final Modifier modifier;
    public final int pinType;
    public final boolean selected;
    public final int changedFlags;
    public final int defaultFlags;

    public LocationPinAtomContent(
            final Modifier modifier,
            final int pinType,
            final boolean selected,
            final int changedFlags,
            final int defaultFlags) {
        this.modifier = modifier;
        this.pinType = pinType;
        this.selected = selected;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public Unit invoke(Composer composer, Integer integer) {
        // ORing 1 sets the lowest bit before updateChangedFlags adjusts the mask, so changedFlags
        // 0 goes in as 1 and 4 goes in as 5.
        final int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        LocationPinAtomKt.LocationPin(modifier, pinType, selected, composer, flags, defaultFlags);
        return Unit.INSTANCE;
    }
}
