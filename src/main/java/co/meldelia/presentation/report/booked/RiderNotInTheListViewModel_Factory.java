/*
 * Dagger Factory that creates a RiderNotInTheListViewModel from a single manual-entry use case
 * provider, which it stores at construction. Each get call pulls a value from that provider and
 * builds a new view model, so no view model is kept between calls.
 */
package co.meldelia.presentation.report.booked;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.Provider;
import co.meldelia.core.usecase.manualentry.ManualEntryUseCase;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RiderNotInTheListViewModel_Factory implements Factory<RiderNotInTheListViewModel> {
  private final Provider<ManualEntryUseCase> manualEntryUseCaseProvider;

  public RiderNotInTheListViewModel_Factory(Provider<ManualEntryUseCase> manualEntryUseCaseProvider) {
    this.manualEntryUseCaseProvider = manualEntryUseCaseProvider;
  }

  @Override
  public final RiderNotInTheListViewModel get() {
    return new RiderNotInTheListViewModel(manualEntryUseCaseProvider.get());
  }

  /**
   * Static shortcut that does the same as the constructor.
   */
  public static RiderNotInTheListViewModel_Factory create(Provider<ManualEntryUseCase> manualEntryUseCaseProvider) {
    return new RiderNotInTheListViewModel_Factory(manualEntryUseCaseProvider);
  }
}
