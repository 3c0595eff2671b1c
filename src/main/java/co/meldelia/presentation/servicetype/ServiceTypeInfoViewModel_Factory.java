/*
 * Dagger Factory registering ServiceTypeInfoViewModel that takes no constructor providers, so it
 * stores no fields and keeps no state.
 */
package co.meldelia.presentation.servicetype;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ServiceTypeInfoViewModel_Factory implements Factory<ServiceTypeInfoViewModel> {
  @Override
  public final ServiceTypeInfoViewModel get() {
    throw null;
  }
}
