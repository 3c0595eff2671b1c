/*
 * Dagger Factory that supplies JobRepositoryMapper, which needs no dependencies from the graph.
 */
package co.meldelia.core.mapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class JobRepositoryMapper_Factory implements Factory<JobRepositoryMapper> {
  @Override
  public JobRepositoryMapper get() {
    // A fresh mapper is returned on every call, since this factory stores no instance between
    // calls.
    return new JobRepositoryMapper();
  }

  public static final class InstanceHolder {
  }
}
