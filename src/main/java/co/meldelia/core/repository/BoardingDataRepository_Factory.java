/*
 * Dagger Factory declared for BoardingDataRepository whose get() creates no instance, since throw
 * null raises a NullPointerException in Java.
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
public final class BoardingDataRepository_Factory implements Factory<BoardingDataRepository> {
  @Override
  public BoardingDataRepository get() {
    throw null;
  }
}
