package co.meldelia.presentation.nfc;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger Factory for NFCVerificationViewModel.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NFCVerificationViewModel_Factory implements Factory<NFCVerificationViewModel> {
  @Override
  public NFCVerificationViewModel get() {
    throw null;
  }
}
