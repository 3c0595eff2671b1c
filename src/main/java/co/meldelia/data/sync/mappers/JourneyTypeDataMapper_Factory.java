/*
 * Unscoped, unqualified Dagger Factory for JourneyTypeDataMapper: each get() call creates a new
 * mapper through the no-argument constructor, so mappers are never shared between injection sites.
 */
package co.meldelia.data.sync.mappers;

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
public final class JourneyTypeDataMapper_Factory implements Factory<JourneyTypeDataMapper> {
  @Override
  public JourneyTypeDataMapper get() {
    return new JourneyTypeDataMapper();
  }

  public static final class InstanceHolder {
  }
}
