/*
 * Dagger Factory type for JourneyViewModel that holds no providers and overrides only get.
 */
package co.meldelia.presentation.journey.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class JourneyViewModel_Factory implements Factory<JourneyViewModel> {
    @Override
    public final JourneyViewModel get() {
        throw null;
    }
}
