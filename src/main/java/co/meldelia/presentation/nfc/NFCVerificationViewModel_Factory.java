/*
 * Creates NFCVerificationViewModel objects from an NFCService provider and a NavigationStream
 * provider; create is a static shortcut for the constructor, and get() reads both providers at
 * call time.
 */
package co.meldelia.presentation.nfc;

import co.meldelia.core.service.NFCService;
import co.meldelia.presentation.common.navigation.NavigationStream;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger Factory for NFCVerificationViewModel: each get() builds a new instance from the providers.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NFCVerificationViewModel_Factory implements Factory<NFCVerificationViewModel> {
  // These are dagger.internal.Provider, not javax.inject.Provider as in
  // VerifyPhoneNumberViewModel_Factory, so create must be given that type.
  private final Provider<NFCService> nfcServiceProvider;
  private final Provider<NavigationStream> navigationStreamProvider;

  public NFCVerificationViewModel_Factory(Provider<NFCService> nfcServiceProvider, Provider<NavigationStream> navigationStreamProvider) {
    this.nfcServiceProvider = nfcServiceProvider;
    this.navigationStreamProvider = navigationStreamProvider;
  }

  @Override
  public NFCVerificationViewModel get() {
    // nfcServiceProvider is read before navigationStreamProvider, and the factory keeps neither
    // result between calls.
    return new NFCVerificationViewModel(nfcServiceProvider.get(), navigationStreamProvider.get());
  }

  public static NFCVerificationViewModel_Factory create(Provider<NFCService> nfcServiceProvider, Provider<NavigationStream> navigationStreamProvider) {
    return new NFCVerificationViewModel_Factory(nfcServiceProvider, navigationStreamProvider);
  }
}
