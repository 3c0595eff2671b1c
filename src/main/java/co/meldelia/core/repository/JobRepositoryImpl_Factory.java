/*
 * Dagger Factory declared for JobRepositoryImpl whose get() produces no instance, as throw null
 * raises a NullPointerException.
 */
package co.meldelia.core.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class JobRepositoryImpl_Factory implements Factory<JobRepositoryImpl> {
  @Override
  public JobRepositoryImpl get() {
    throw null;
  }
}
