package co.meldelia.driver.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Module with no bindings, installed in the singleton component.
 */
@Module
@InstallIn(SingletonComponent::class)
class AppModule {
}
