/*
 * Dagger Factory that supplies LocationServiceCommandMapper with no dependencies from the graph.
 */
package co.meldelia.core.location;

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
public final class LocationServiceCommandMapper_Factory implements Factory<LocationServiceCommandMapper> {
  @Override
  public LocationServiceCommandMapper get() {
    // Each call builds a separate mapper, since no instance is held by this factory between calls.
    return new LocationServiceCommandMapper();
  }

  public static final class InstanceHolder {
  }
}
