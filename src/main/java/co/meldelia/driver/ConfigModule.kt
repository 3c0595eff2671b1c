/*
 * Declares a Hilt module for the singleton component that contains no bindings.
 */
package co.meldelia.driver

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@InstallIn(SingletonComponent::class)
@Module
abstract class ConfigModule
