/*
 * Dagger Factory declared for StopRepositoryImpl whose get() returns nothing, as throw null raises
 * a NullPointerException in Java.
 */
package co.meldelia.core.repository;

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
public final class StopRepositoryImpl_Factory implements Factory<StopRepositoryImpl> {
  @Override
  public StopRepositoryImpl get() {
    throw null;
  }
}
