package co.meldelia.core.geofencing;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory the graph calls whenever a TimeBasedGeoFenceFilterStrategy is requested.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TimeBasedGeoFenceFilterStrategy_Factory implements Factory<TimeBasedGeoFenceFilterStrategy> {
  @Override
  public TimeBasedGeoFenceFilterStrategy get() {
    throw null;
  }
}
