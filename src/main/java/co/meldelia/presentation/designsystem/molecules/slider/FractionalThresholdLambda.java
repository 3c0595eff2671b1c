/*
 * Function2 that ignores both arguments and returns a new FractionalThreshold built from the
 * stored fraction on every call.
 */
package co.meldelia.presentation.designsystem.molecules.slider;

import androidx.compose.material.FractionalThreshold;

import kotlin.jvm.functions.Function2;

public final class FractionalThresholdLambda implements Function2 {
    /**
     * Fraction handed unchanged to every FractionalThreshold this lambda creates.
     */
    public final float threshold;

    public FractionalThresholdLambda(float threshold) {
        this.threshold = threshold;
    }

    @Override
    public final Object invoke(Object from, Object to) {
        return new FractionalThreshold(this.threshold);
    }
}
