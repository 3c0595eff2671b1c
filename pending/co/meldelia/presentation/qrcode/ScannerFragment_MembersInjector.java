package co.meldelia.presentation.qrcode;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class ScannerFragment_MembersInjector implements MembersInjector<ScannerFragment> {
  /**
   * The body is empty, so the instance is left unchanged.
   */
  @Override
  public void injectMembers(ScannerFragment instance) {
  }
}
