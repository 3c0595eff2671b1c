package co.meldelia.core.di;

import com.segment.analytics.Analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AnalyticsModule_ProvideAnalyticsFactory implements Factory<Analytics> {

    /**
     * get() never returns normally, so injecting Analytics through this factory always throws.
     */
    @Override
    public Analytics get() {
        throw null;
    }
}
