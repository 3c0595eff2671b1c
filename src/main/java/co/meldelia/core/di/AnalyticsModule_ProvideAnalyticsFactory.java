/*
 * Dagger factory that builds the Segment Analytics client by passing a Context from its provider
 * to AnalyticsModule.provideAnalytics.
 */
package co.meldelia.core.di;

import android.content.Context;

import com.segment.analytics.Analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The metadata records that the Context dependency carries the ApplicationContext qualifier and
 * that the binding is Singleton-scoped; caching therefore happens in the component, and this
 * factory calls the module again on every get.
 */
@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@ScopeMetadata("javax.inject.Singleton")
public final class AnalyticsModule_ProvideAnalyticsFactory implements Factory<Analytics> {
    private final AnalyticsModule module;

    private final Provider<Context> contextProvider;

    public AnalyticsModule_ProvideAnalyticsFactory(AnalyticsModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public Analytics get() {
        // The context is fetched from its provider on every get, just before the module call,
        // rather than once at construction.
        return provideAnalytics(module, contextProvider.get());
    }

    public static AnalyticsModule_ProvideAnalyticsFactory create(AnalyticsModule module, Provider<Context> contextProvider) {
        return new AnalyticsModule_ProvideAnalyticsFactory(module, contextProvider);
    }

    /**
     * checkNotNullFromProvides throws NullPointerException if the module returns null for a given
     * context.
     */
    public static Analytics provideAnalytics(AnalyticsModule instance, Context context) {
        return Preconditions.checkNotNullFromProvides(instance.provideAnalytics(context));
    }
}
