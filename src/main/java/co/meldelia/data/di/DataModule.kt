/*
 * Declares an empty Hilt module installed in the application-wide singleton component.
 */
package co.meldelia.data.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class DataModule
