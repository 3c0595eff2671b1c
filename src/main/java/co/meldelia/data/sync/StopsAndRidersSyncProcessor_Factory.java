/*
 * Declares the Dagger Factory for StopsAndRidersSyncProcessor; the empty ScopeMetadata and
 * QualifierMetadata annotations record a binding with no scope and no qualifier.
 */
package co.meldelia.data.sync;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class StopsAndRidersSyncProcessor_Factory implements Factory<StopsAndRidersSyncProcessor> {
  @Override
  public StopsAndRidersSyncProcessor get() {
    throw null;
  }
}
