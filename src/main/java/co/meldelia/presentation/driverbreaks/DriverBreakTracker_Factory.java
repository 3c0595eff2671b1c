/*
 * Dagger Factory that builds DriverBreakTracker from one AnalyticsWrapper provider. create stores
 * the provider. Each get call asks the provider for a wrapper and passes it to a new tracker, so
 * no tracker is cached here.
 */
package co.meldelia.presentation.driverbreaks;

import co.meldelia.core.tracking.AnalyticsWrapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DriverBreakTracker_Factory implements Factory<DriverBreakTracker> {
    private final Provider<AnalyticsWrapper> analyticsWrapperProvider;

    public DriverBreakTracker_Factory(Provider<AnalyticsWrapper> analyticsWrapperProvider) {
        this.analyticsWrapperProvider = analyticsWrapperProvider;
    }

    @Override
    public final DriverBreakTracker get() {
        // The provider is queried on every call; whether the same AnalyticsWrapper comes back
        // depends on that provider's binding.
        return new DriverBreakTracker(analyticsWrapperProvider.get());
    }

    public static DriverBreakTracker_Factory create(Provider<AnalyticsWrapper> analyticsWrapperProvider) {
        return new DriverBreakTracker_Factory(analyticsWrapperProvider);
    }
}
