/*
 * Dagger Factory for DatadogTree with no scope or qualifier recorded; its get() ends in throw
 * null, raising a NullPointerException on each call.
 */
package co.meldelia.driver.logging;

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
public final class DatadogTree_Factory implements Factory<DatadogTree> {
  @Override
  public DatadogTree get() {
    throw null;
  }
}
