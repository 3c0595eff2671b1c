/*
 * Unscoped, unqualified Dagger Factory for StopsAndRidersApiLogger: each get() call creates a new
 * logger through the no-argument constructor, so loggers are never shared between injection sites.
 */
package co.meldelia.data.sync.logers;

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
public final class StopsAndRidersApiLogger_Factory implements Factory<StopsAndRidersApiLogger> {
  @Override
  public StopsAndRidersApiLogger get() {
    return new StopsAndRidersApiLogger();
  }

  public static final class InstanceHolder {
  }
}
