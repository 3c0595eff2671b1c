package co.meldelia.presentation.login.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for MainActivityViewModel; its scope and qualifier metadata carry no values, so
 * it is unscoped and unqualified.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MainActivityViewModel_Factory implements Factory<MainActivityViewModel> {
  @Override
  public final MainActivityViewModel get() {
    // Always throws a NullPointerException.
    throw null;
  }
}
