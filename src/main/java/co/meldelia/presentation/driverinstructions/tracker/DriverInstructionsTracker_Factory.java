/*
 * Dagger Factory type for DriverInstructionsTracker; it keeps no providers and offers no create
 * helper, only a get override.
 */
package co.meldelia.presentation.driverinstructions.tracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DriverInstructionsTracker_Factory implements Factory<DriverInstructionsTracker> {
    @Override
    public final DriverInstructionsTracker get() {
        throw null;
    }
}
