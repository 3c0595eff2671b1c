/*
 * Dagger Factory declared for GeofencingService whose get() yields no instance, since Java's throw
 * null raises a NullPointerException in the caller.
 */
package co.meldelia.core.geofencing;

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
public final class GeofencingService_Factory implements Factory<GeofencingService> {
  @Override
  public GeofencingService get() {
    throw null;
  }
}
