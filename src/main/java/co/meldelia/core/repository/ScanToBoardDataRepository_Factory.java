/*
 * Dagger Factory declared for ScanToBoardDataRepository whose get() returns no instance, since
 * throw null raises a NullPointerException in Java.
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
public final class ScanToBoardDataRepository_Factory implements Factory<ScanToBoardDataRepository> {
  @Override
  public ScanToBoardDataRepository get() {
    throw null;
  }
}
