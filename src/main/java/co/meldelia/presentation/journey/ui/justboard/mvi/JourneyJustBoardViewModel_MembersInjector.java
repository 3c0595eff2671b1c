/*
 * Members injector for JourneyJustBoardViewModel whose injectMembers has an empty body, so no
 * field of the given instance is set after construction.
 */
package co.meldelia.presentation.journey.ui.justboard.mvi;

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
