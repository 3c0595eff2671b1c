package co.meldelia.core.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import kotlinx.coroutines.scheduling.DefaultScheduler;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DispatchersModule_ProvideMainImmediateDispatcherFactory implements Factory<MainCoroutineDispatcher> {
    @Override
    public MainCoroutineDispatcher get() {
        // Reading Dispatchers.a loads the Dispatchers class before MainDispatcherLoader is
        // consulted.
        DefaultScheduler d = Dispatchers.a;
        // The dispatcher comes from MainDispatcherLoader, so the same loader decides what every
        // call returns.
        MainCoroutineDispatcher coroutineDispatcher = MainDispatcherLoader.a.h0();
        Preconditions.c(coroutineDispatcher);
        return coroutineDispatcher;
    }

    public static final class InstanceHolder {
    }
}
