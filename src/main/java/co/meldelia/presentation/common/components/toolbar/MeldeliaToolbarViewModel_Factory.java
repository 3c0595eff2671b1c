/*
 * Dagger factory for MeldeliaToolbarViewModel whose get never yields an instance: throw null
 * raises a NullPointerException on every call.
 */
package co.meldelia.presentation.common.components.toolbar;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class MeldeliaToolbarViewModel_Factory implements Factory<MeldeliaToolbarViewModel> {
  @Override
  public final MeldeliaToolbarViewModel get() {
    throw null;
  }
}
