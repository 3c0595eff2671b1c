/*
 * Hilt entry point in the ServiceComponent; Hilt_LocationUpdateService casts its component to this
 * interface and calls injectLocationUpdateService during its first onCreate to fill the service.
 */
package co.meldelia.core.location;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ServiceComponent.class)
@OriginatingElement(
    topLevelClass = LocationUpdateService.class
)
public interface LocationUpdateService_GeneratedInjector {
  void injectLocationUpdateService(LocationUpdateService locationUpdateService);
}
