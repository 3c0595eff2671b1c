/*
 * Dagger members injector for ServiceTypeInfoFragment whose injectMembers leaves the given
 * instance untouched, so member injection sets no fields.
 */
package co.meldelia.presentation.servicetype;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class ServiceTypeInfoFragment_MembersInjector implements MembersInjector<ServiceTypeInfoFragment> {
  @Override
  public void injectMembers(ServiceTypeInfoFragment instance) {
  }
}
