/*
 * Dagger Factory that supplies LifecycleRepository, which requires no dependencies from the graph.
 */
package co.meldelia.core.repository;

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
public final class LifecycleRepository_Factory implements Factory<LifecycleRepository> {
  @Override
  public LifecycleRepository get() {
    // Each call constructs a separate repository, since this factory holds no instance between
    // calls.
    return new LifecycleRepository();
  }

  public static final class InstanceHolder {
  }
}
