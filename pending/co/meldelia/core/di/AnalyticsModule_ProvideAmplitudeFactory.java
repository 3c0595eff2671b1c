package co.meldelia.core.di;

import analytics.ampli.Ampli;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AnalyticsModule_ProvideAmplitudeFactory implements Factory<Ampli> {
    /**
     * get() never returns normally, so injecting Ampli through this factory always throws.
     */
    @Override
    public Ampli get() {
        throw null;
    }
}
