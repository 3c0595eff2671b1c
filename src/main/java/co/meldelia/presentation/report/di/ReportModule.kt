/*
 * Declares an empty Hilt module installed in the singleton component.
 */
package co.meldelia.presentation.report.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class ReportModule {
}
