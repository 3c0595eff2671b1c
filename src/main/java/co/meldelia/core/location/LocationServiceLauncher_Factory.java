/*
 * Dagger Factory declared for LocationServiceLauncher whose get() creates nothing, as throw null
 * in Java raises a NullPointerException.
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
public final class LocationServiceLauncher_Factory implements Factory<LocationServiceLauncher> {
  @Override
  public LocationServiceLauncher get() {
    throw null;
  }
}
