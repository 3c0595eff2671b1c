package co.meldelia.presentation.driverbreaks;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DriverBreakTracker_Factory implements Factory<DriverBreakTracker> {
    @Override
    public final DriverBreakTracker get() {
        throw null;
    }
}
