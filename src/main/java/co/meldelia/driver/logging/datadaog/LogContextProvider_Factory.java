/*
 * Dagger Factory for LogContextProvider with no scope or qualifier recorded; its get() ends in
 * throw null, raising a NullPointerException on each call.
 */
package co.meldelia.driver.logging.datadaog;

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
public final class LogContextProvider_Factory implements Factory<LogContextProvider> {
  @Override
  public LogContextProvider get() {
    throw null;
  }
}
