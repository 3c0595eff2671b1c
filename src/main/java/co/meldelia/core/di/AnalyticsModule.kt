/*
 * Supplies the app-wide analytics clients: a Segment Analytics that tracks lifecycle events and is
 * also registered as the library's singleton, and the existing ampli object itself, so injected
 * users share its client and load state.
 */
package co.meldelia.core.di

import analytics.ampli.Ampli
import analytics.ampli.ampli
import android.content.Context
import com.segment.analytics.Analytics
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class AnalyticsModule {

    @Provides
    @Singleton
    fun provideAnalytics(@ApplicationContext context: Context): Analytics =
        Analytics.Builder(context).trackApplicationLifecycleEvents().build()
            .also { Analytics.setSingletonInstance(it) }

    @Provides
    @Singleton
    fun provideAmplitude(): Ampli = ampli
}
