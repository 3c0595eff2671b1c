/*
 * Function2 that, when the composer invokes it, calls SpacerWithSize again with the captured
 * width, height and flags and returns Unit.
 */
package composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import co.meldelia.ui.components.spacer.SpacerKtKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SpacerComposable implements Function2 {
    public final float height;
    public final int changed;
    public final float width;

    public SpacerComposable(float f, float f2, int i, int i2) {
        this.width = f;
        this.height = f2;
        this.changed = i;
        this.modifierFlags = i2;
    }

    public final int modifierFlags;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Sets bit 0 of the captured changed mask before passing it through updateChangedFlags;
        // for example, changed = 6 becomes 7 first.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        SpacerKtKt.SpacerWithSize(this.width, this.height, composer, updatedChanged, this.modifierFlags);
        return Unit.INSTANCE;
    }
}
