/*
 * Builds VerifyPhoneNumberViewModel instances for Dagger from five providers kept since
 * construction. Each get() call asks every provider for a value, in the constructor's parameter
 * order, and hands them to newInstance, so every call makes a fresh view model. The static create
 * wraps providers into a factory, and newInstance lets a caller that already holds the five values
 * build one directly.
 */
package co.meldelia.presentation.login.ui;

import android.content.Context;
import co.meldelia.core.repository.UserRepository;
import co.meldelia.core.auth.SmsStream;
import co.meldelia.presentation.login.tracker.LoginFlowTracker;
import androidx.lifecycle.SavedStateHandle;
import javax.inject.Provider;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VerifyPhoneNumberViewModel_Factory implements Factory<VerifyPhoneNumberViewModel> {
  /**
   * The factory stores providers rather than their values, so each get() pulls its dependencies at
   * call time; whether those are shared instances depends on how each provider is bound.
   */
  private final Provider<Context> contextProvider;
  private final Provider<UserRepository> userRepositoryProvider;
  private final Provider<SmsStream> smsStreamProvider;
  private final Provider<LoginFlowTracker> loginFlowTrackerProvider;
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public VerifyPhoneNumberViewModel_Factory(Provider<Context> contextProvider, Provider<UserRepository> userRepositoryProvider, Provider<SmsStream> smsStreamProvider, Provider<LoginFlowTracker> loginFlowTrackerProvider, Provider<SavedStateHandle> savedStateHandleProvider) {
    this.contextProvider = contextProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.smsStreamProvider = smsStreamProvider;
    this.loginFlowTrackerProvider = loginFlowTrackerProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public VerifyPhoneNumberViewModel get() {
    // Arguments go in constructor order: context, userRepository, smsStream, loginFlowTracker,
    // savedStateHandle; any change here must match the view model's constructor.
    return newInstance(contextProvider.get(), userRepositoryProvider.get(), smsStreamProvider.get(), loginFlowTrackerProvider.get(), savedStateHandleProvider.get());
  }

  public static VerifyPhoneNumberViewModel_Factory create(Provider<Context> contextProvider, Provider<UserRepository> userRepositoryProvider, Provider<SmsStream> smsStreamProvider, Provider<LoginFlowTracker> loginFlowTrackerProvider, Provider<SavedStateHandle> savedStateHandleProvider) {
    return new VerifyPhoneNumberViewModel_Factory(contextProvider, userRepositoryProvider, smsStreamProvider, loginFlowTrackerProvider, savedStateHandleProvider);
  }

  /**
   * Calls the constructor directly with no providers involved, and performs no field injection of
   * its own.
   */
  public static VerifyPhoneNumberViewModel newInstance(Context context, UserRepository userRepository, SmsStream smsStream, LoginFlowTracker loginFlowTracker, SavedStateHandle savedStateHandle) {
    return new VerifyPhoneNumberViewModel(context, userRepository, smsStream, loginFlowTracker, savedStateHandle);
  }
}
