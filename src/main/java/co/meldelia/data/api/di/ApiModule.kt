/*
 * Declares a Hilt module installed in the singleton component that holds a fixed BASIC level for
 * OkHttp request logging.
 */
package co.meldelia.data.api.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import okhttp3.logging.HttpLoggingInterceptor

@Module
@InstallIn(SingletonComponent::class)
class ApiModule {

    companion object

    val loggingLevel: HttpLoggingInterceptor.Level = HttpLoggingInterceptor.Level.BASIC

}
