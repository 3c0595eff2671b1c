/*
 * Dagger-generated factory registered for the UserRepository binding, with empty qualifier and
 * scope metadata marking it as unqualified and unscoped.
 */
package co.meldelia.core.di;

import co.meldelia.core.repository.UserRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class CoreDataModule_BindUserRepository$core_releaseFactory implements Factory<UserRepository> {
    @Override
    public UserRepository get() {
        throw null;
    }
}
