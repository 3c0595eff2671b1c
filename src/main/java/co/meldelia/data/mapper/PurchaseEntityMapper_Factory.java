/*
 * Gives Dagger an unscoped, unqualified Factory for PurchaseEntityMapper; each get() call
 * constructs a separate mapper with no arguments, so no instance is shared between callers.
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
public final class PurchaseEntityMapper_Factory implements Factory<PurchaseEntityMapper> {
  @Override
  public PurchaseEntityMapper get() {
    return new PurchaseEntityMapper();
  }

  public static final class InstanceHolder {
  }
}
