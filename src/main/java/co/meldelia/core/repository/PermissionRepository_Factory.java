/*
 * Dagger Factory that supplies PermissionRepository, which requires no dependencies from the
 * graph.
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
public final class PermissionRepository_Factory implements Factory<PermissionRepository> {
  @Override
  public PermissionRepository get() {
    // Each call constructs a separate repository, because no instance is kept by this factory.
    return new PermissionRepository();
  }

  public static final class InstanceHolder {
  }
}
