/*
 * Dagger Factory for the Datadog Logger binding, with no scope or qualifier recorded; its get()
 * ends in throw null, so each call raises a NullPointerException.
 */
package co.meldelia.driver.di;

import com.datadog.android.log.Logger;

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
public final class AppModule_ProvideDatadogLoggerFactory implements Factory<Logger> {
  @Override
  public Logger get() {
    throw null;
  }
}
