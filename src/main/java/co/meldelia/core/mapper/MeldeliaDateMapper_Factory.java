/*
 * Dagger Factory that supplies MeldeliaDateMapper without creating it, by handing out a single
 * shared instance.
 */
package co.meldelia.core.mapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MeldeliaDateMapper_Factory implements Factory<MeldeliaDateMapper> {
  @Override
  public MeldeliaDateMapper get() {
    // Returns the static INSTANCE, so every caller receives the very same mapper object.
    return MeldeliaDateMapper.INSTANCE;
  }

  public static final class InstanceHolder {
  }
}
