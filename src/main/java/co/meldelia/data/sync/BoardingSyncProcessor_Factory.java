/*
 * Declares the Dagger Factory for BoardingSyncProcessor, whose empty ScopeMetadata and
 * QualifierMetadata mark it as an unscoped binding with no qualifier.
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
public final class BoardingSyncProcessor_Factory implements Factory<BoardingSyncProcessor> {
  @Override
  public BoardingSyncProcessor get() {
    throw null;
  }
}
