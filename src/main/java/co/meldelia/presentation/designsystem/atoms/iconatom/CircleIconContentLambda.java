/*
 * Captures CircleIcon's arguments so Compose can run it again on recomposition. Compose calls
 * invoke with a Composer and a changed value. invoke ignores that value and replays the stored
 * modifier, icon, two colors, changed flags and defaults through CircleIcon, then returns Unit.
 */
package co.meldelia.presentation.designsystem.atoms.iconatom;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CircleIconContentLambda implements Function2 {
    public final Modifier modifier;
    public final int icon;
    public final long firstColor;
    public final long secondColor;
    public final int changed;
    public final int defaults;

    public CircleIconContentLambda(Modifier modifier, int icon, long firstColor, long secondColor, int changed, int defaults) {
        this.modifier = modifier;
        this.icon = icon;
        this.firstColor = firstColor;
        this.secondColor = secondColor;
        this.changed = changed;
        this.defaults = defaults;
    }

    // Recomposition restart: calls CircleIcon again with the captured arguments
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // changed | 1 sets the lowest bit before updateChangedFlags sees it, so a stored changed
        // of 6 becomes 7; the defaults mask passes through untouched.
        CircleIconKt.CircleIcon(this.modifier, this.icon, this.firstColor, this.secondColor, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
