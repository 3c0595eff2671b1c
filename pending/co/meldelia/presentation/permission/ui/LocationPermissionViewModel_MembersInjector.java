package co.meldelia.presentation.permission.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Members injector for LocationPermissionViewModel; the empty body means nothing is injected.
 */
@QualifierMetadata
@DaggerGenerated
public final class LocationPermissionViewModel_MembersInjector implements MembersInjector<LocationPermissionViewModel> {
  @Override
  public void injectMembers(LocationPermissionViewModel instance) {
  }
}
