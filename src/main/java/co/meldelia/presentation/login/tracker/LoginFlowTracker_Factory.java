/*
 * Builds LoginFlowTracker for Dagger from a Provider of AnalyticsWrapper. create wraps the
 * provider in a factory, and newInstance constructs the tracker from an AnalyticsWrapper that is
 * already built.
 */
package co.meldelia.presentation.login.tracker;

import co.meldelia.core.tracking.AnalyticsWrapper;
import javax.inject.Provider;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LoginFlowTracker_Factory implements Factory<LoginFlowTracker> {
  private final Provider<AnalyticsWrapper> analyticsProvider;

  public LoginFlowTracker_Factory(Provider<AnalyticsWrapper> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public LoginFlowTracker get() {
    // Calls the provider on every get and builds a new tracker, so whether the AnalyticsWrapper is
    // shared depends on the provider's scope.
    return newInstance(analyticsProvider.get());
  }

  public static LoginFlowTracker_Factory create(Provider<AnalyticsWrapper> analyticsProvider) {
    return new LoginFlowTracker_Factory(analyticsProvider);
  }

  public static LoginFlowTracker newInstance(AnalyticsWrapper analytics) {
    return new LoginFlowTracker(analytics);
  }
}
