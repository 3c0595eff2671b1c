/*
 * Dagger Factory type for JourneyPreviewViewModel that declares only get and holds no providers or
 * create method.
 */
package co.meldelia.presentation.journey.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class JourneyPreviewViewModel_Factory implements Factory<JourneyPreviewViewModel> {
    @Override
    public final JourneyPreviewViewModel get() {
        throw null;
    }
}
