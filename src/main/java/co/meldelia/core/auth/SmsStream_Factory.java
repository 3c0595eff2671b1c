/*
 * Dagger factory with no dependencies; because the scope metadata is empty, each get constructs
 * and returns a new SmsStream.
 */
package co.meldelia.core.auth;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SmsStream_Factory implements Factory<SmsStream> {
  @Override
  public SmsStream get() {
    return new SmsStream();
  }

  public static final class InstanceHolder {
  }
}
