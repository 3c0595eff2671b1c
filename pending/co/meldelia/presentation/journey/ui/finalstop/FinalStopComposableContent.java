/*
 * Wraps one of two composable calls as a Compose restart lambda that redraws at a fixed height.
 * When invoke is called with a Composer, it sets the low bit of the stored changed flags and
 * passes them through updateChangedFlags. It then draws either a sheet divider or a spacer. The
 * lambdaIndex given at construction picks the branch: 0 gives the divider, and any other value
 * gives the spacer.
 */
package co.meldelia.presentation.journey.ui.finalstop;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import co.meldelia.ui.components.spacer.SpacerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FinalStopComposableContent implements Function2 {
   // Selects which composable this instance renders
   public final int lambdaIndex;
   public final int changedFlags;
   public final float height;

   public FinalStopComposableContent(float height, int changedFlags, int lambdaIndex) {
      this.lambdaIndex = lambdaIndex;
      this.height = height;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      // The branch is chosen from the field, not from any argument, so one instance always redraws
      // the same composable.
      int lambdaIndex = this.lambdaIndex;
      Composer composer = (Composer)composerArg;
      ((Integer)changedArg).intValue();
      switch (lambdaIndex) {
         case 0:
            {
               // Builds the flags from the value captured at construction, with the lowest bit
               // OR-ed in, rather than from the incoming changed argument.
               int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
               MapBottomSheetMoleculeKt.SheetTopDivider(this.height, composer, flags);
               return Unit.INSTANCE;
            }
         // Any index other than 0 reaches this branch, including negative or out-of-range values.
         default:
            {
               int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
               SpacerKt.Spacer(this.height, composer, flags);
               return Unit.INSTANCE;
            }
      }
   }
}
