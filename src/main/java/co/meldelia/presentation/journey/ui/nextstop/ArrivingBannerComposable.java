/*
 * Captures every argument of one ArrivingBanner call, including the default-argument mask, and
 * passes them again when Compose invokes this Function2 with a Composer as its first argument; the
 * second argument is not read.
 */
package co.meldelia.presentation.journey.ui.nextstop;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Restarts the arriving banner composable with its captured arguments. */
public final class ArrivingBannerComposable implements Function2 {
    public final Modifier modifier;
    public final Shape shape;
    public final float value;
    public final int changed;
    public final int defaultFlags;
    public final Function0 onClick;
    public final String text;

    public ArrivingBannerComposable(Modifier modifier, String text, float value, Function0 onClick, Shape shape, int changed, int defaultFlags) {
        this.modifier = modifier;
        this.text = text;
        this.value = value;
        this.onClick = onClick;
        this.shape = shape;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only changed gets bit 0 added before updateChangedFlags, so 6 becomes 7. defaultFlags is
        // passed unchanged, so parameters left at their defaults on the first call stay defaulted
        // on every restart.
        ArrivingBannerKtKt.ArrivingBanner(this.modifier, this.text, this.value, this.onClick, this.shape, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
