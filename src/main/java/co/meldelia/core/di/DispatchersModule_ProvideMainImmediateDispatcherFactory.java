/*
 * Dagger factory for the MainCoroutineDispatcher returned by provideMainImmediateDispatcher; it
 * delegates to the DispatchersModule singleton object, so it needs no module instance and has no
 * state.
 */
package co.meldelia.core.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.MainCoroutineDispatcher;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DispatchersModule_ProvideMainImmediateDispatcherFactory implements Factory<MainCoroutineDispatcher> {
    @Override
    public MainCoroutineDispatcher get() {
        return provideMainImmediateDispatcher();
    }

    public static DispatchersModule_ProvideMainImmediateDispatcherFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static MainCoroutineDispatcher provideMainImmediateDispatcher() {
        // checkNotNullFromProvides throws NullPointerException if the module returns null.
        return Preconditions.checkNotNullFromProvides(DispatchersModule.INSTANCE.provideMainImmediateDispatcher());
    }

    /**
     * Holding the instance in a nested class means it is created on first use of create, and every
     * call returns that same stateless factory.
     */
    public static final class InstanceHolder {
        private static final DispatchersModule_ProvideMainImmediateDispatcherFactory INSTANCE = new DispatchersModule_ProvideMainImmediateDispatcherFactory();
    }
}
