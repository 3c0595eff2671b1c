/*
 * Dagger Factory for a List of String tags, with no scope or qualifier recorded; its get() ends in
 * throw null, raising a NullPointerException on each call.
 */
package co.meldelia.driver.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.List;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppModule_ProvidePermittedTagsFactory implements Factory<List<String>> {
  @Override
  public List<String> get() {
    throw null;
  }
}
