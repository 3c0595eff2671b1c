package co.meldelia.presentation.login.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Members injector for VerifyPhoneNumberViewModel.
 */
@QualifierMetadata
@DaggerGenerated
public final class VerifyPhoneNumberViewModel_MembersInjector implements MembersInjector<VerifyPhoneNumberViewModel> {
  /**
   * Empty body: no fields of the view model are injected, so this does nothing.
   */
  @Override
  public void injectMembers(VerifyPhoneNumberViewModel instance) {
  }
}
