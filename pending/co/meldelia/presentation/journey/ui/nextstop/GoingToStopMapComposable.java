/*
 * Stores the modifier, index, click callback and change flags of one GoingToStopMap call in final
 * fields set by the constructor. On each invoke it reads the first argument as the Composer and
 * calls GoingToStopMap again with those values.
 */
package co.meldelia.presentation.journey.ui.nextstop;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Restarts the going-to-stop map composable with its captured arguments. */
public final class GoingToStopMapComposable implements Function2 {
    public final Modifier modifier;
    public final int changed;
    public final Function0 onClick;
    public final int index;

    public GoingToStopMapComposable(Modifier modifier, int index, Function0 onClick, int changed) {
        this.modifier = modifier;
        this.index = index;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is ORed into the captured flags before updateChangedFlags, so a captured changed
        // of 4 reaches it as 5.
        GoingToStopMapKt.GoingToStopMap(this.modifier, this.index, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
