/*
 * Keeps one set of MainTopBar arguments in final fields that are set once in the constructor.
 * Every invoke therefore forwards the same slot lambdas, back callback, container color and
 * defaults. Only the Composer varies between calls, and it arrives as invoke's first argument.
 */
package co.meldelia.presentation.common.components.toolbar;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Recomposition callback that calls MainTopBar again with the captured arguments.
public final class MainTopBarWrapper implements Function2 {
  public final Function2 leadingSlot;
  public final Function2 titleSlot;
  public final Function2 actionsSlot;
  public final Function2 contentSlot;
  public final Function1 onBackClick;
  public final long containerColor;
  public final int changed;
  public final int defaults;

  public MainTopBarWrapper(Function2 leadingSlot, Function2 titleSlot, Function2 actionsSlot, Function2 contentSlot, Function1 onBackClick, long containerColor, int changed, int defaults) {
    this.leadingSlot = leadingSlot;
    this.titleSlot = titleSlot;
    this.actionsSlot = actionsSlot;
    this.contentSlot = contentSlot;
    this.onBackClick = onBackClick;
    this.containerColor = containerColor;
    this.changed = changed;
    this.defaults = defaults;
  }

  @Override
  public final Object invoke(Object composer, Object changedArg) {
    Composer currentComposer = (Composer) composer;
    ((Integer) changedArg).intValue();
    // Flags come from the stored changed, not from changedArg. Bit 0 is set first, so 6 becomes 7
    // before updateChangedFlags.
    int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
    MainTopBarKtKt.MainTopBar(leadingSlot, titleSlot, actionsSlot, contentSlot, onBackClick, containerColor, currentComposer, updatedChanged, defaults);
    return Unit.INSTANCE;
  }
}
