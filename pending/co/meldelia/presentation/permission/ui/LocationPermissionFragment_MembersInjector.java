package co.meldelia.presentation.permission.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class LocationPermissionFragment_MembersInjector implements MembersInjector<LocationPermissionFragment> {
  /**
   * Assigns nothing, so the instance is left exactly as passed in.
   */
  @Override
  public void injectMembers(LocationPermissionFragment instance) {
  }
}
