/*
 * Attaches two Dagger modules with no members to LoginWithPasswordViewModel through
 * OriginatingElement. BindsModule is installed in ViewModelComponent and KeyModule in
 * SingletonComponent, and neither provides anything itself.
 */
package co.meldelia.presentation.login.ui;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = LoginWithPasswordViewModel.class
)
public final class LoginWithPasswordViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {
  }
}
