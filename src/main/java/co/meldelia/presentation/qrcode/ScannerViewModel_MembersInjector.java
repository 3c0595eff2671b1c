/*
 * Members injector for ScannerViewModel whose injectMembers does nothing, since its dependencies
 * reach it through the constructor in ScannerViewModel_Factory.
 */
package co.meldelia.presentation.qrcode;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class ScannerViewModel_MembersInjector implements MembersInjector<ScannerViewModel> {
  @Override
  public void injectMembers(ScannerViewModel instance) {
  }
}
