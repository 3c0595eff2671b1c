/*
 * Groups an abstract BindsModule and a final KeyModule for NFCVerificationViewModel, both empty
 * and installed in ViewModelComponent; OriginatingElement links them to the view model class.
 */
package co.meldelia.presentation.nfc;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = NFCVerificationViewModel.class
)
public final class NFCVerificationViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public static final class KeyModule {
  }
}
