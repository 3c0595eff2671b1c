/*
 * Sets the smsStream field of an SmsBroadcastReceiver from a Provider of SmsStream; injectMembers
 * asks the provider for a value on each call and delegates to the static setter.
 */
package co.meldelia.driver.broadcast;

import co.meldelia.core.auth.SmsStream;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SmsBroadcastReceiver_MembersInjector implements MembersInjector<SmsBroadcastReceiver> {
  private final Provider<SmsStream> smsStreamProvider;

  public SmsBroadcastReceiver_MembersInjector(Provider<SmsStream> smsStreamProvider) {
    this.smsStreamProvider = smsStreamProvider;
  }

  @Override
  public void injectMembers(SmsBroadcastReceiver instance) {
    injectSmsStream(instance, smsStreamProvider.get());
  }

  // Writes the field directly with no null check, so a null SmsStream is stored as is.
  public static void injectSmsStream(SmsBroadcastReceiver instance, SmsStream smsStream) {
    instance.smsStream = smsStream;
  }
}
