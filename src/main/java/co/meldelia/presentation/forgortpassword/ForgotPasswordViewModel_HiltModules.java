/*
 * Holds two empty Dagger modules for ForgotPasswordViewModel. BindsModule is installed in
 * ViewModelComponent and KeyModule in SingletonComponent, with no bindings in either.
 */
package co.meldelia.presentation.forgortpassword;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(topLevelClass = ForgotPasswordViewModel.class)
public final class ForgotPasswordViewModel_HiltModules {

    @InstallIn(ViewModelComponent.class)
    @dagger.Module
    public abstract static class BindsModule {
    }

    @InstallIn(SingletonComponent.class)
    @dagger.Module
    public static final class KeyModule {
    }
}
