/*
 * Injects an NFCService and a NavigationStream into an existing MainActivity from two Dagger
 * providers. Each provider is read once per injectMembers call, and its value is written to the
 * matching field through a static setter.
 */
package co.meldelia.presentation.login.ui;

import co.meldelia.core.service.NFCService;
import co.meldelia.presentation.common.navigation.NavigationStream;
import javax.inject.Provider;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<NFCService> nfcServiceProvider;
  private final Provider<NavigationStream> navStreamProvider;

  public MainActivity_MembersInjector(Provider<NFCService> nfcServiceProvider, Provider<NavigationStream> navStreamProvider) {
    this.nfcServiceProvider = nfcServiceProvider;
    this.navStreamProvider = navStreamProvider;
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // The NFC service is set before the navigation stream; if its provider throws, navStream is
    // left as it was.
    injectNfcService(instance, nfcServiceProvider.get());
    injectNavStream(instance, navStreamProvider.get());
  }

  public static void injectNfcService(MainActivity instance, NFCService nfcService) {
    instance.nfcService = nfcService;
  }

  public static void injectNavStream(MainActivity instance, NavigationStream navStream) {
    instance.navStream = navStream;
  }
}
