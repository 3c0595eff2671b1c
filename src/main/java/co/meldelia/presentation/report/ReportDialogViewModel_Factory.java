/*
 * Builds a new ReportDialogViewModel on every get(), pulling a job repository, a
 * phone-number-options use case and a SavedStateHandle from their providers in constructor order.
 */
package co.meldelia.presentation.report;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.Provider;
import co.meldelia.core.repository.JobRepositoryImpl;
import co.meldelia.core.usecase.GetPhoneNumberOptionsUseCase;
import androidx.lifecycle.SavedStateHandle;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ReportDialogViewModel_Factory implements Factory<ReportDialogViewModel> {
  private final Provider<JobRepositoryImpl> jobRepositoryProvider;
  private final Provider<GetPhoneNumberOptionsUseCase> getPhoneNumberOptionsProvider;
  /**
   * Held like the other providers; the handle is requested again on each get(), so each view model
   * receives whatever this provider returns at that moment.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public ReportDialogViewModel_Factory(Provider<JobRepositoryImpl> jobRepositoryProvider, Provider<GetPhoneNumberOptionsUseCase> getPhoneNumberOptionsProvider, Provider<SavedStateHandle> savedStateHandleProvider) {
    this.jobRepositoryProvider = jobRepositoryProvider;
    this.getPhoneNumberOptionsProvider = getPhoneNumberOptionsProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public final ReportDialogViewModel get() {
    return new ReportDialogViewModel(jobRepositoryProvider.get(), getPhoneNumberOptionsProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * Static factory equivalent to the constructor, taking the three providers in the same order.
   */
  public static ReportDialogViewModel_Factory create(Provider<JobRepositoryImpl> jobRepositoryProvider, Provider<GetPhoneNumberOptionsUseCase> getPhoneNumberOptionsProvider, Provider<SavedStateHandle> savedStateHandleProvider) {
    return new ReportDialogViewModel_Factory(jobRepositoryProvider, getPhoneNumberOptionsProvider, savedStateHandleProvider);
  }
}
