/*
 * Declares the Dagger Factory for UpcommingJobsSyncProcessor; the empty ScopeMetadata and
 * QualifierMetadata annotations record a binding with no scope and no qualifier.
 */
package co.meldelia.data.sync;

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
public final class UpcommingJobsSyncProcessor_Factory implements Factory<UpcommingJobsSyncProcessor> {
  @Override
  public UpcommingJobsSyncProcessor get() {
    throw null;
  }
}
