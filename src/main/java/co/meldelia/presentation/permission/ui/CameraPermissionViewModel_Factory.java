/*
 * Builds CameraPermissionViewModel with its no-argument constructor: get() and the static
 * newInstance each make a fresh instance per call, and create needs no providers.
 */
package co.meldelia.presentation.permission.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CameraPermissionViewModel_Factory implements Factory<CameraPermissionViewModel> {
  @Override
  public CameraPermissionViewModel get() {
    return newInstance();
  }

  public static CameraPermissionViewModel_Factory create() {
    return new CameraPermissionViewModel_Factory();
  }

  public static CameraPermissionViewModel newInstance() {
    return new CameraPermissionViewModel();
  }
}
