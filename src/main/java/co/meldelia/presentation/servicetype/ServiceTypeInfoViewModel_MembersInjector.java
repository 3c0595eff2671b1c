/*
 * Dagger members injector for ServiceTypeInfoViewModel; injectMembers does nothing with the
 * instance it is given, so no fields get injected.
 */
package co.meldelia.presentation.servicetype;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class ServiceTypeInfoViewModel_MembersInjector implements MembersInjector<ServiceTypeInfoViewModel> {
  @Override
  public void injectMembers(ServiceTypeInfoViewModel instance) {
  }
}
