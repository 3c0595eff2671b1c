/*
 * Hands DriverBreakMapper to Dagger as an unscoped, unqualified Factory: each get() call builds a
 * fresh mapper with the no-argument constructor, so no two callers share an instance.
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
public final class DriverBreakMapper_Factory implements Factory<DriverBreakMapper> {
  @Override
  public DriverBreakMapper get() {
    return new DriverBreakMapper();
  }

  public static final class InstanceHolder {
  }
}
