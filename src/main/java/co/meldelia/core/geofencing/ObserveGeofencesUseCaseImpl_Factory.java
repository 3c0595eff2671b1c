/*
 * Dagger Factory declared for ObserveGeofencesUseCaseImpl whose get() returns nothing, because
 * throw null in Java raises a NullPointerException wherever it is called.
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
public final class ObserveGeofencesUseCaseImpl_Factory implements Factory<ObserveGeofencesUseCaseImpl> {
  @Override
  public ObserveGeofencesUseCaseImpl get() {
    throw null;
  }
}
