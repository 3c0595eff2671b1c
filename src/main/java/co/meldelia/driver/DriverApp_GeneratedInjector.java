package co.meldelia.driver;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Generated entry point used by {@link Hilt_DriverApp} to inject member in {@link DriverApp}.
 */
@OriginatingElement(
    topLevelClass = DriverApp.class
)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface DriverApp_GeneratedInjector {
  /**
   * Injects the dependencies of the given {@link DriverApp}.
   */
  void injectDriverApp(DriverApp driverApp);
}
