/*
 * Dagger factory for DataEventListener, marked with DaggerGenerated, QualifierMetadata and
 * ScopeMetadata and reached only through the raw Factory interface's get().
 */
package co.meldelia.data.api.interceptor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DataEventListener_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
