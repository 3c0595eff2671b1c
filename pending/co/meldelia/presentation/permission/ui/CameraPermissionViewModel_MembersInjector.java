package co.meldelia.presentation.permission.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Members injector for CameraPermissionViewModel; the empty body means no fields are injected.
 */
@QualifierMetadata
@DaggerGenerated
public final class CameraPermissionViewModel_MembersInjector implements MembersInjector<CameraPermissionViewModel> {
  @Override
  public void injectMembers(CameraPermissionViewModel instance) {
  }
}
