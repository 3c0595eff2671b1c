/*
 * Creates a ReportFormViewModel on each get() call from four providers: a feedback-sending use
 * case, the job repository, a NavigationStream and a SavedStateHandle, passed in that order.
 */
package co.meldelia.presentation.report;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.Provider;
import co.meldelia.core.usecase.SendFeedBackUseCaseImpl;
import co.meldelia.core.repository.JobRepositoryImpl;
import co.meldelia.presentation.common.navigation.NavigationStream;
import androidx.lifecycle.SavedStateHandle;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ReportFormViewModel_Factory implements Factory<ReportFormViewModel> {
  private final Provider<SendFeedBackUseCaseImpl> sendFeedBackUseCaseProvider;
  private final Provider<JobRepositoryImpl> jobRepositoryProvider;
  /**
   * ReportDialogFragment also receives a NavigationStream through its members injector; whether
   * the two share one object depends on that binding's scope, which this factory does not set.
   */
  private final Provider<NavigationStream> navigationStreamProvider;
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public ReportFormViewModel_Factory(Provider<SendFeedBackUseCaseImpl> sendFeedBackUseCaseProvider, Provider<JobRepositoryImpl> jobRepositoryProvider, Provider<NavigationStream> navigationStreamProvider, Provider<SavedStateHandle> savedStateHandleProvider) {
    this.sendFeedBackUseCaseProvider = sendFeedBackUseCaseProvider;
    this.jobRepositoryProvider = jobRepositoryProvider;
    this.navigationStreamProvider = navigationStreamProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public final ReportFormViewModel get() {
    // Each call requests all four providers again; calling get() three times makes three view
    // models and twelve provider requests.
    return new ReportFormViewModel(sendFeedBackUseCaseProvider.get(), jobRepositoryProvider.get(), navigationStreamProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * Same as the constructor, offered as a static entry point.
   */
  public static ReportFormViewModel_Factory create(Provider<SendFeedBackUseCaseImpl> sendFeedBackUseCaseProvider, Provider<JobRepositoryImpl> jobRepositoryProvider, Provider<NavigationStream> navigationStreamProvider, Provider<SavedStateHandle> savedStateHandleProvider) {
    return new ReportFormViewModel_Factory(sendFeedBackUseCaseProvider, jobRepositoryProvider, navigationStreamProvider, savedStateHandleProvider);
  }
}
