/*
 * Copies a TicketIdStream from its provider into ScannerFragment's field; injectMembers requests
 * one stream per call and passes it to the static setter.
 */
package co.meldelia.presentation.qrcode;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class ScannerFragment_MembersInjector implements MembersInjector<ScannerFragment> {
  private final Provider<TicketIdStream> ticketIdStreamProvider;

  public ScannerFragment_MembersInjector(Provider<TicketIdStream> ticketIdStreamProvider) {
    this.ticketIdStreamProvider = ticketIdStreamProvider;
  }

  /**
   * Sets the fragment's ticket stream, which the barcode callback emits scanned codes into.
   */
  @Override
  public void injectMembers(ScannerFragment instance) {
    injectTicketIdStream(instance, ticketIdStreamProvider.get());
  }

  /**
   * Assigns the field directly, so ticketIdStream must stay visible to this package; calling this
   * again replaces the earlier stream.
   */
  @InjectedFieldSignature("co.meldelia.presentation.qrcode.ScannerFragment.ticketIdStream")
  public static void injectTicketIdStream(ScannerFragment instance, TicketIdStream ticketIdStream) {
    instance.ticketIdStream = ticketIdStream;
  }
}
