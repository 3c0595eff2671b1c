/*
 * Dagger MembersInjector for JourneyFragment whose injectMembers sets nothing, leaving the
 * instance as it was.
 */
package co.meldelia.presentation.journey.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class JourneyFragment_MembersInjector implements MembersInjector<JourneyFragment> {

    @Override
    public void injectMembers(JourneyFragment instance) {
    }
}
