/*
 * Dagger Factory that supplies AESUtil without needing any dependency from the graph.
 */
package co.meldelia.core.encryption;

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
public final class AESUtil_Factory implements Factory<AESUtil> {
  @Override
  public AESUtil get() {
    // Builds a new AESUtil on every call, because this factory keeps no instance of its own.
    return new AESUtil();
  }

  public static final class InstanceHolder {
  }
}
