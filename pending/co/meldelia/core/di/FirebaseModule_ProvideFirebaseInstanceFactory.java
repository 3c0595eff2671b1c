package co.meldelia.core.di;

import co.meldelia.core.remoteconfig.RemoteConfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class FirebaseModule_ProvideFirebaseInstanceFactory implements Factory<RemoteConfig> {
    /**
     * get() never returns normally, so asking this factory for a RemoteConfig always throws.
     */
    @Override
    public RemoteConfig get() {
        throw null;
    }
}
