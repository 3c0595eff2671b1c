/*
 * Dagger-generated factory that the component uses when a SharedPreferencesHelper is requested,
 * carrying empty scope and qualifier metadata.
 */
package co.meldelia.presentation.preferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SharedPreferencesHelper_Factory implements Factory<SharedPreferencesHelper> {
  @Override
  public final SharedPreferencesHelper get() {
    throw null;
  }
}
