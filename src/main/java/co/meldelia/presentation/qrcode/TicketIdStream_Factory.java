/*
 * Factory with no dependencies whose get() builds a new TicketIdStream on each call; the nested
 * InstanceHolder class is empty.
 */
package co.meldelia.presentation.qrcode;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TicketIdStream_Factory implements Factory<TicketIdStream> {
  @Override
  public final TicketIdStream get() {
    return new TicketIdStream();
  }

  public static final class InstanceHolder {
  }
}
