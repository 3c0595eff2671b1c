/*
 * Dagger-generated factory registered for the LocalPreferenceAccessor binding; its empty qualifier
 * and scope metadata mark the binding as unqualified and unscoped.
 */
package co.meldelia.core.di;

import co.meldelia.core.datastore.LocalPreferenceAccessor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class CoreDataModule_BindLocalPreferenceAccessor$core_releaseFactory implements Factory<LocalPreferenceAccessor> {
    @Override
    public LocalPreferenceAccessor get() {
        throw null;
    }
}
