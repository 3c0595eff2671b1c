/*
 * Dagger factory for HandelQrCodeUseCaseImpl, marked with DaggerGenerated, ScopeMetadata and
 * QualifierMetadata and reached only through the raw Factory interface's get().
 */
package co.meldelia.core.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HandelQrCodeUseCaseImpl_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
