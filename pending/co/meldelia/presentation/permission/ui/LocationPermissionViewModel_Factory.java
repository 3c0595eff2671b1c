package co.meldelia.presentation.permission.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger Factory for LocationPermissionViewModel.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LocationPermissionViewModel_Factory implements Factory<LocationPermissionViewModel> {
  @Override
  public LocationPermissionViewModel get() {
    throw null;
  }
}
