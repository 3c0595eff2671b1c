/*
 * MembersInjector for JourneyPreviewViewModel; injectMembers has an empty body, so no fields are
 * set.
 */
package co.meldelia.presentation.journey.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class JourneyPreviewViewModel_MembersInjector implements MembersInjector<JourneyPreviewViewModel> {

    @Override
    public void injectMembers(JourneyPreviewViewModel instance) {
    }
}
