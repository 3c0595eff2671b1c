/*
 * Dagger members injector for JourneyNextStopViewModel whose injectMembers sets no fields, so
 * injecting an instance leaves it unchanged.
 */
package co.meldelia.presentation.journey.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class JourneyNextStopViewModel_MembersInjector implements MembersInjector<JourneyNextStopViewModel> {

    @Override
    public void injectMembers(JourneyNextStopViewModel instance) {
    }
}
