/*
 * Builds PassengerListViewModel from three providers: a SavedStateHandle, a JobRepositoryImpl and
 * a TrackingServiceInterface. create stores the providers in a new factory. get resolves them in
 * constructor order and calls the constructor directly, since this factory has no newInstance
 * helper.
 */
package co.meldelia.presentation.journey.ui;

import androidx.lifecycle.SavedStateHandle;
import co.meldelia.core.repository.JobRepositoryImpl;
import co.meldelia.core.tracking.TrackingServiceInterface;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger Factory for PassengerListViewModel: each get() builds a new instance from the providers.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PassengerListViewModel_Factory implements Factory<PassengerListViewModel> {
  // Held for the factory's lifetime; each get call asks every provider for a value again.
  private final Provider<SavedStateHandle> savedStateHandleProvider;
  private final Provider<JobRepositoryImpl> jobRepositoryImplProvider;
  private final Provider<TrackingServiceInterface> trackingServiceInterfaceProvider;

  public PassengerListViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider, Provider<JobRepositoryImpl> jobRepositoryImplProvider, Provider<TrackingServiceInterface> trackingServiceInterfaceProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.jobRepositoryImplProvider = jobRepositoryImplProvider;
    this.trackingServiceInterfaceProvider = trackingServiceInterfaceProvider;
  }

  @Override
  public PassengerListViewModel get() {
    // Resolution order is saved state handle, job repository, then tracking service, matching the
    // constructor's parameters.
    return new PassengerListViewModel(savedStateHandleProvider.get(), jobRepositoryImplProvider.get(), trackingServiceInterfaceProvider.get());
  }

  public static PassengerListViewModel_Factory create(Provider<SavedStateHandle> savedStateHandleProvider, Provider<JobRepositoryImpl> jobRepositoryImplProvider, Provider<TrackingServiceInterface> trackingServiceInterfaceProvider) {
    // Static entry point that only wraps the providers; no provider is queried until get runs.
    return new PassengerListViewModel_Factory(savedStateHandleProvider, jobRepositoryImplProvider, trackingServiceInterfaceProvider);
  }
}
