/*
 * Dagger factory for the application CoroutineScope; it delegates to the DispatchersModule
 * singleton object, so the factory needs no module instance and has no state.
 */
package co.meldelia.core.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineScope;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DispatchersModule_ProvideApplicationScopeFactory implements Factory<CoroutineScope> {
    @Override
    public CoroutineScope get() {
        return provideApplicationScope();
    }

    public static DispatchersModule_ProvideApplicationScopeFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static CoroutineScope provideApplicationScope() {
        // checkNotNullFromProvides throws NullPointerException if the module returns null.
        return Preconditions.checkNotNullFromProvides(DispatchersModule.INSTANCE.provideApplicationScope());
    }

    /**
     * Holding the instance in a nested class means it is created on first use of create, and every
     * call returns that same stateless factory.
     */
    public static final class InstanceHolder {
        private static final DispatchersModule_ProvideApplicationScopeFactory INSTANCE = new DispatchersModule_ProvideApplicationScopeFactory();
    }
}
