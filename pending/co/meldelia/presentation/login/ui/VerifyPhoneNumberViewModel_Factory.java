package co.meldelia.presentation.login.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger Factory for VerifyPhoneNumberViewModel, used through the
 * Factory<VerifyPhoneNumberViewModel> interface.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VerifyPhoneNumberViewModel_Factory implements Factory<VerifyPhoneNumberViewModel> {
  @Override
  public VerifyPhoneNumberViewModel get() {
    throw null;
  }
}
