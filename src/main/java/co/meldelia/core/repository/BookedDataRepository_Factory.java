/*
 * Dagger Factory declared for BookedDataRepository whose get() creates no instance, since throw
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
public final class BookedDataRepository_Factory implements Factory<BookedDataRepository> {
  @Override
  public BookedDataRepository get() {
    throw null;
  }
}
