/*
 * Dagger members injector for BaseViewModel whose injectMembers body is empty, so it sets nothing
 * on the instance.
 */
package co.meldelia.presentation.common;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class BaseViewModel_MembersInjector implements MembersInjector<BaseViewModel> {
    @Override
    public void injectMembers(BaseViewModel instance) {
    }
}
