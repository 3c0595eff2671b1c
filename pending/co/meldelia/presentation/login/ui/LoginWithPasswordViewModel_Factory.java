package co.meldelia.presentation.login.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for LoginWithPasswordViewModel; its empty scope and qualifier metadata leave the
 * binding unscoped and unqualified.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LoginWithPasswordViewModel_Factory implements Factory<LoginWithPasswordViewModel> {
  @Override
  public final LoginWithPasswordViewModel get() {
    // Always throws a NullPointerException.
    throw null;
  }
}
