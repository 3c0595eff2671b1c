/*
 * Declares the Dagger Factory for PassengerMapper, with empty ScopeMetadata and QualifierMetadata
 * recording that the binding has no scope and no qualifier.
 */
package co.meldelia.data.mapper;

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
public final class PassengerMapper_Factory implements Factory<PassengerMapper> {
  @Override
  public PassengerMapper get() {
    throw null;
  }
}
