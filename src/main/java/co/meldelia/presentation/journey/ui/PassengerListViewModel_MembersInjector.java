/*
 * MembersInjector for PassengerListViewModel; its injectMembers body is empty, so no fields are
 * injected.
 */
package co.meldelia.presentation.journey.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class PassengerListViewModel_MembersInjector implements MembersInjector<PassengerListViewModel> {
    @Override
    public void injectMembers(PassengerListViewModel instance) {
    }
}
