/*
 * Declares a singleton-component Hilt module for the journey package that contributes no bindings.
 */
package co.meldelia.presentation.journey.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class JourneyModule {
}
