/*
 * Dagger members injector for JourneyJustBoardViewModel whose injectMembers sets no fields, so
 * injecting an instance leaves it unchanged.
 */
package co.meldelia.presentation.journey.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class JourneyJustBoardViewModel_MembersInjector implements MembersInjector<JourneyJustBoardViewModel> {

    @Override
    public void injectMembers(JourneyJustBoardViewModel instance) {
    }
}
