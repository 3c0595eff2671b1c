/*
 * Dagger MembersInjector for DriverApp whose injectMembers leaves the instance unchanged, setting
 * no fields and calling no methods.
 */
package co.meldelia.driver;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class DriverApp_MembersInjector implements MembersInjector<DriverApp> {
  @Override
  public void injectMembers(DriverApp instance) {
  }
}
