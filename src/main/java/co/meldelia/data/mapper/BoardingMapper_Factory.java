/*
 * Declares the Dagger Factory for BoardingMapper; the empty ScopeMetadata and QualifierMetadata
 * annotations mark the binding as unscoped and unqualified.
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
public final class BoardingMapper_Factory implements Factory<BoardingMapper> {
  @Override
  public BoardingMapper get() {
    throw null;
  }
}
