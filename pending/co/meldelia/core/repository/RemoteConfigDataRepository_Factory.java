package co.meldelia.core.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory the graph calls whenever a RemoteConfigDataRepository is requested.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RemoteConfigDataRepository_Factory implements Factory<RemoteConfigDataRepository> {
  @Override
  public RemoteConfigDataRepository get() {
    throw null;
  }
}
