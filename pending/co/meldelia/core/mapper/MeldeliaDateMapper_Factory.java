package co.meldelia.core.mapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Every get() builds a new MeldeliaDateMapper, since no scope annotation makes the graph cache or
 * share it.
 */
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
    return new MeldeliaDateMapper();
  }

  public static final class InstanceHolder {
  }
}
