/*
 * Builds UiErrorMapper instances for Dagger with no inputs; every get() call returns a fresh
 * object because nothing is cached here.
 */
package co.meldelia.presentation.upcomingjobs.mvi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UiErrorMapper_Factory implements Factory<UiErrorMapper> {
  @Override
  public UiErrorMapper get() {
    return new UiErrorMapper();
  }

  public static final class InstanceHolder {
  }
}
