package co.meldelia.data.api.retry;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for RetryManager, with no injected dependencies.
 */
@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class RetryManager_Factory implements Factory<RetryManager> {
  @Override
  public RetryManager get() {
    throw null;
  }
}
