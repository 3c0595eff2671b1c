/*
 * Dagger factory with no dependencies; because the scope metadata is empty, each get constructs
 * and returns a new UrlProviderImpl.
 */
package co.meldelia.core.config;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class UrlProviderImpl_Factory implements Factory<UrlProviderImpl> {
  @Override
  public UrlProviderImpl get() {
    return new UrlProviderImpl();
  }

  public static final class InstanceHolder {
  }
}
