/*
 * Dagger members injector for BaseFragment with any view-model and binding types. Its
 * injectMembers body is empty, so injection leaves the fragment untouched.
 */
package co.meldelia.presentation.common;

import androidx.viewbinding.ViewBinding;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class BaseFragment_MembersInjector<VM extends BaseViewModel, B extends ViewBinding> implements
        MembersInjector<BaseFragment<VM, B>> {
    @Override
    public void injectMembers(BaseFragment<VM, B> instance) {
    }
}
