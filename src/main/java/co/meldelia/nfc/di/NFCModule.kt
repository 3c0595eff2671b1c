package co.meldelia.nfc.di

import co.meldelia.core.service.NFCService
import co.meldelia.nfc.NFCServiceImpl
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Binds the NFC service; installed in the app-wide singleton component.
 */
@Module
@InstallIn(SingletonComponent::class)
internal abstract class NFCModule {
    @Binds
    abstract fun bindNFCService(impl: NFCServiceImpl): NFCService
}
