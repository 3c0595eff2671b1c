package co.meldelia.core.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.scheduling.DefaultIoScheduler;
import kotlinx.coroutines.scheduling.DefaultScheduler;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DispatchersModule_ProvideIoDispatcherFactory implements Factory<CoroutineDispatcher> {
    @Override
    public CoroutineDispatcher get() {
        return provideIoDispatcher();
    }

    /**
     * Static, so the IO dispatcher can be obtained without a factory instance. get() delegates
     * here.
     */
    public static CoroutineDispatcher provideIoDispatcher() {
        // Reading Dispatchers.a loads the Dispatchers class before DefaultIoScheduler.t is read.
        DefaultScheduler scheduler = Dispatchers.a;
        DefaultIoScheduler ioScheduler = DefaultIoScheduler.t;
        Preconditions.c(ioScheduler);
        return ioScheduler;
    }

    public static final class InstanceHolder {
    }
}
