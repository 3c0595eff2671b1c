/*
 * Dagger members injector for JourneyFinalStopViewModel whose injectMembers sets no fields, so
 * injecting an instance leaves it unchanged.
 */
package co.meldelia.presentation.journey.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class JourneyFinalStopViewModel_MembersInjector implements MembersInjector<JourneyFinalStopViewModel> {

    @Override
    public void injectMembers(JourneyFinalStopViewModel instance) {
    }
}
