package co.meldelia.presentation.journey.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class PassengerListViewModel_Factory implements Factory<PassengerListViewModel> {
    @Override
    public final PassengerListViewModel get() {
        throw null;
    }
}
