/*
 * Holds two empty module classes for VerifyPhoneNumberViewModel, BindsModule and KeyModule, both
 * installed in ViewModelComponent; OriginatingElement ties them back to that view model class.
 */
package co.meldelia.presentation.login.ui;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = VerifyPhoneNumberViewModel.class
)
public final class VerifyPhoneNumberViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public static final class KeyModule {
  }
}
