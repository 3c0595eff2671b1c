package co.meldelia.presentation.login.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for LoginViewModel; its scope and qualifier metadata hold no values, so it has no
 * scope or qualifier.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  @Override
  public final LoginViewModel get() {
    // Always throws a NullPointerException.
    throw null;
  }
}
