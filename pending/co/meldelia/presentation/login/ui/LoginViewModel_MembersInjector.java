package co.meldelia.presentation.login.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Members injector carrying qualifier metadata but no scope metadata, unlike the factories beside
 * it.
 */
@QualifierMetadata
@DaggerGenerated
public final class LoginViewModel_MembersInjector implements MembersInjector<LoginViewModel> {
  @Override
  public void injectMembers(LoginViewModel instance) {
    // Always throws a NullPointerException.
    throw null;
  }
}
