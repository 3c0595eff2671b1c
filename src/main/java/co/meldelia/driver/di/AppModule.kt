package co.meldelia.driver.di

import dagger.Module
import dagger.hilt.InstallIn

/**
 * Module with no bindings; InstallIn names no component.
 */
@Module
@InstallIn()
class AppModule {
}
