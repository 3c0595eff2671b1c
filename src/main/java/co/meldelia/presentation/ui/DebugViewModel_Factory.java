/*
 * Dagger Factory for DebugViewModel that needs no providers and holds no state; each get call
 * builds a new DebugViewModel with its no-argument constructor.
 */
package co.meldelia.presentation.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DebugViewModel_Factory implements Factory<DebugViewModel> {
  @Override
  public final DebugViewModel get() {
    return new DebugViewModel();
  }

  public static final class InstanceHolder {
  }
}
