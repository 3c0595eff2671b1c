/*
 * A Hilt module in the singleton component that supplies coroutine dispatchers and an application
 * scope. An unqualified CoroutineDispatcher injection gets IO, and Default needs the "default"
 * name.
 */
package co.meldelia.core.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.SupervisorJob

@Module
@InstallIn(SingletonComponent::class)
object DispatchersModule {

    @Provides
    fun provideIoDispatcher(): CoroutineDispatcher = Dispatchers.IO

    @Provides
    @Named("default")
    fun provideDefaultDispatcher(): CoroutineDispatcher = Dispatchers.Default

    @Provides
    fun provideMainImmediateDispatcher(): MainCoroutineDispatcher = Dispatchers.Main.immediate

    /**
     * The binding is unscoped, so each injection gets a new scope. SupervisorJob keeps one failed
     * child from cancelling its siblings.
     */
    @Provides
    fun provideApplicationScope(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
}
