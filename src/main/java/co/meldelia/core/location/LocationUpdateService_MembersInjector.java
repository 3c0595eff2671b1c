/*
 * Dagger MembersInjector for LocationUpdateService whose injectMembers has an empty body, so
 * calling it sets no fields on the instance passed in.
 */
package co.meldelia.core.location;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LocationUpdateService_MembersInjector implements MembersInjector<LocationUpdateService> {
  @Override
  public void injectMembers(LocationUpdateService instance) {
  }
}
