/*
 * Exposes Firebase Remote Config through the RemoteConfig interface, wrapping the default instance
 * in RemoteConfigData once for the whole app.
 */
package co.meldelia.core.di

import co.meldelia.core.remoteconfig.RemoteConfig
import co.meldelia.core.remoteconfig.RemoteConfigData
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class FirebaseModule {

    @Provides
    @Singleton
    fun provideFirebaseInstance(): RemoteConfig = RemoteConfigData(Firebase.remoteConfig)
}
