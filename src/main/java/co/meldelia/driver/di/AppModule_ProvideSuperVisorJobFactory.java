/*
 * Dagger Factory for a coroutine Job binding, with no scope or qualifier recorded; its get() ends
 * in throw null, raising a NullPointerException on each call.
 */
package co.meldelia.driver.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.Job;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppModule_ProvideSuperVisorJobFactory implements Factory<Job> {
  @Override
  public Job get() {
    throw null;
  }
}
