/*
 * An empty Hilt module installed in the singleton component, with no bindings.
 */
package co.meldelia.presentation.common.components.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class DestinationsModule {
}
