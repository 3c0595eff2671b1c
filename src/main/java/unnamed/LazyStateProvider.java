/*
 * Function0 whose result depends on the kind fixed at construction. Kinds 0 and 1 return Unit, and
 * 1 also logs a debug message through Timber. Kind 2 returns a new mutable state holding an
 * EmailState, while 3 and 4 each return a new mutable state holding an OptionalState. Any other
 * kind throws IllegalStateException.
 */
package unnamed;

import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

import co.meldelia.presentation.common.components.textfield.state.EmailState;
import co.meldelia.presentation.journey.ui.finalstop.MapBottomSheetMoleculeKtKt;
import co.meldelia.ui.components.textfield.state.OptionalState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import timber.log.Timber;

public final class LazyStateProvider implements Function0 {
    public final int kind;

    public LazyStateProvider(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                return unit;
            case 1:
                Timber.Forest.d("Closing flow", new Object[0]);
                return unit;
            case 2:
                // With the structural equality policy, a later write that is equal by equals() to
                // the current value does not count as a change.
                return SnapshotStateKt.mutableStateOf(new EmailState(), SnapshotStateKt.structuralEqualityPolicy());
            case 3:
                return SnapshotStateKt.mutableStateOf(new OptionalState(), SnapshotStateKt.structuralEqualityPolicy());
            case 4:
                return SnapshotStateKt.mutableStateOf(new OptionalState(), SnapshotStateKt.structuralEqualityPolicy());
            default:
                ProvidableCompositionLocal staticProvidableCompositionLocal = MapBottomSheetMoleculeKtKt.getLocalSheetDensityConverter();
                // Reached for every kind above 4 and for negative kinds.
                throw new IllegalStateException("LocalPeekRegistrar not provided".toString());
        }
    }
}
