/*
 * MembersInjector for JourneyViewModel with an empty injectMembers, so injection changes no field.
 */
package co.meldelia.presentation.journey.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class JourneyViewModel_MembersInjector implements MembersInjector<JourneyViewModel> {

    @Override
    public void injectMembers(JourneyViewModel instance) {
    }
}
