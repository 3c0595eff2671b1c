/*
 * Dagger Factory that builds a RiderNotBookedViewModel from three providers: a job repository, a
 * feedback-sending use case and a navigation stream. The constructor only stores the providers.
 * Each call to get asks every provider for a value and passes the three into a new view model, so
 * this factory never caches a view model.
 */
package co.meldelia.presentation.report.booked;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.Provider;
import co.meldelia.core.repository.JobRepositoryImpl;
import co.meldelia.core.usecase.SendFeedBackUseCaseImpl;
import co.meldelia.presentation.common.navigation.NavigationStream;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RiderNotBookedViewModel_Factory implements Factory<RiderNotBookedViewModel> {
  /**
   * Providers are kept instead of values so that each get resolves them again; whether the same
   * dependency instance comes back depends on how each provider is scoped.
   */
  private final Provider<JobRepositoryImpl> jobRepositoryImplProvider;
  private final Provider<SendFeedBackUseCaseImpl> sendFeedBackUseCaseImplProvider;
  private final Provider<NavigationStream> navigationStreamProvider;

  public RiderNotBookedViewModel_Factory(Provider<JobRepositoryImpl> jobRepositoryImplProvider, Provider<SendFeedBackUseCaseImpl> sendFeedBackUseCaseImplProvider, Provider<NavigationStream> navigationStreamProvider) {
    this.jobRepositoryImplProvider = jobRepositoryImplProvider;
    this.sendFeedBackUseCaseImplProvider = sendFeedBackUseCaseImplProvider;
    this.navigationStreamProvider = navigationStreamProvider;
  }

  @Override
  public final RiderNotBookedViewModel get() {
    // The argument order must match the view model constructor: repository, feedback use case,
    // then navigation stream.
    return new RiderNotBookedViewModel(jobRepositoryImplProvider.get(), sendFeedBackUseCaseImplProvider.get(), navigationStreamProvider.get());
  }

  /**
   * Static entry point with the same effect as the constructor, taking the providers in the same
   * order.
   */
  public static RiderNotBookedViewModel_Factory create(Provider<JobRepositoryImpl> jobRepositoryImplProvider, Provider<SendFeedBackUseCaseImpl> sendFeedBackUseCaseImplProvider, Provider<NavigationStream> navigationStreamProvider) {
    return new RiderNotBookedViewModel_Factory(jobRepositoryImplProvider, sendFeedBackUseCaseImplProvider, navigationStreamProvider);
  }
}
