package co.meldelia.core.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory the graph calls whenever a SyncStatusRepositoryImpl is requested.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SyncStatusRepositoryImpl_Factory implements Factory<SyncStatusRepositoryImpl> {
  @Override
  public SyncStatusRepositoryImpl get() {
    throw null;
  }
}
