/*
 * Factory with no dependencies whose get() constructs a fresh ScannerResultMapper on each call;
 * the nested InstanceHolder declares nothing.
 */
package co.meldelia.presentation.qrcode;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ScannerResultMapper_Factory implements Factory<ScannerResultMapper> {
  @Override
  public final ScannerResultMapper get() {
    return new ScannerResultMapper();
  }

  public static final class InstanceHolder {
  }
}
