/*
 * Dagger Factory declared for LocationTracker whose get() returns no instance, because Java's
 * throw null raises a NullPointerException.
 */
package co.meldelia.core.location.analytics;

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
public final class LocationTracker_Factory implements Factory<LocationTracker> {
  @Override
  public LocationTracker get() {
    throw null;
  }
}
