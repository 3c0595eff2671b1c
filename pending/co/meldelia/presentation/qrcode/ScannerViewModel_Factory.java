package co.meldelia.presentation.qrcode;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ScannerViewModel_Factory implements Factory<ScannerViewModel> {
  @Override
  public final ScannerViewModel get() {
    throw null;
  }
}
