/*
 * Dagger-generated factory registered for LocalPreferenceDataStoreAccessor, with empty qualifier
 * and scope metadata marking the binding as unqualified and unscoped.
 */
package co.meldelia.core.datastore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class LocalPreferenceDataStoreAccessor_Factory implements Factory<LocalPreferenceDataStoreAccessor> {
    @Override
    public LocalPreferenceDataStoreAccessor get() {
        throw null;
    }
}
