/*
 * Supplies JobMapper instances to Dagger, each built around a ToJourneyStopMapper taken from the
 * provider passed in at construction; create() is a static shortcut to that same constructor.
 */
package co.meldelia.data.mapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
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
public final class JobMapper_Factory implements Factory<JobMapper> {
  private final Provider<ToJourneyStopMapper> stopMapperProvider;

  public JobMapper_Factory(Provider<ToJourneyStopMapper> stopMapperProvider) {
    this.stopMapperProvider = stopMapperProvider;
  }

  @Override
  public JobMapper get() {
    // The stop mapper is fetched again on every call, so whether JobMappers share one depends only
    // on how that provider scopes it.
    return new JobMapper(stopMapperProvider.get());
  }

  public static JobMapper_Factory create(Provider<ToJourneyStopMapper> stopMapperProvider) {
    return new JobMapper_Factory(stopMapperProvider);
  }
}
