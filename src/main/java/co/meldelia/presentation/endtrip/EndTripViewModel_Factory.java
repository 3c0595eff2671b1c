/*
 * Dagger Factory type for EndTripViewModel with no providers and no create method, declaring only
 * get.
 */
package co.meldelia.presentation.endtrip;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class EndTripViewModel_Factory implements Factory<EndTripViewModel> {
    @Override
    public final EndTripViewModel get() {
        throw null;
    }
}
