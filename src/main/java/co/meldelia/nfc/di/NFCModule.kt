package co.meldelia.nfc.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Declares no bindings; installed in the app-wide singleton component.
 */
@Module
@InstallIn(SingletonComponent::class)
internal abstract class NFCModule
