/*
 * Unscoped, unqualified Dagger Factory for ToJourneyStopMapper; each get() returns a new mapper
 * from the no-argument constructor, which is the kind of instance JobMapper_Factory pulls through
 * its provider.
 */
package co.meldelia.data.mapper;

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
public final class ToJourneyStopMapper_Factory implements Factory<ToJourneyStopMapper> {
  @Override
  public ToJourneyStopMapper get() {
    return new ToJourneyStopMapper();
  }

  public static final class InstanceHolder {
  }
}
