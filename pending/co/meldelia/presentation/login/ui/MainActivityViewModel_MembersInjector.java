package co.meldelia.presentation.login.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Members injector for MainActivityViewModel, with qualifier metadata only and no scope metadata.
 */
@QualifierMetadata
@DaggerGenerated
public final class MainActivityViewModel_MembersInjector implements MembersInjector<MainActivityViewModel> {
  @Override
  public void injectMembers(MainActivityViewModel instance) {
    // Always throws a NullPointerException.
    throw null;
  }
}
