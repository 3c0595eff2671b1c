/*
 * Dagger factory that supplies an Ampli instance by delegating to provideAmplitude on the
 * AnalyticsModule it was created with.
 */
package co.meldelia.core.di;

import analytics.ampli.Ampli;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AnalyticsModule_ProvideAmplitudeFactory implements Factory<Ampli> {
    private final AnalyticsModule module;

    public AnalyticsModule_ProvideAmplitudeFactory(AnalyticsModule module) {
        this.module = module;
    }

    @Override
    public Ampli get() {
        return provideAmplitude(module);
    }

    public static AnalyticsModule_ProvideAmplitudeFactory create(AnalyticsModule module) {
        return new AnalyticsModule_ProvideAmplitudeFactory(module);
    }

    /**
     * checkNotNullFromProvides throws NullPointerException if the module method returns null,
     * because the binding is not marked nullable; being static, this method also lets callers get
     * the value without a factory object.
     */
    public static Ampli provideAmplitude(AnalyticsModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideAmplitude());
    }
}
