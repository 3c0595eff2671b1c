package co.meldelia.core.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobSupport;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.scheduling.DefaultScheduler;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DispatchersModule_ProvideApplicationScopeFactory implements Factory<CoroutineScope> {
    @Override
    public CoroutineScope get() {
        // A supervisor job keeps one failing child from cancelling the other children of the
        // scope.
        CompletableJob job = SupervisorKt.b();
        DefaultScheduler scheduler = Dispatchers.a;
        // Each get() builds a fresh scope. Callers that must share one scope need to cache it.
        return CoroutineScopeKt.a(CoroutineContext.Element.DefaultImpls.d((JobSupport) job, scheduler));
    }

    public static final class InstanceHolder {
    }
}
