package co.meldelia.presentation.forgortpassword;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ForgotPasswordViewModel_Factory implements Factory<ForgotPasswordViewModel> {
    @Override
    public final ForgotPasswordViewModel get() {
        throw null;
    }
}
