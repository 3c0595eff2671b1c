/*
 * Entry point installed in the singleton Hilt component; its single method, called from
 * Hilt_SmsBroadcastReceiver.onReceive, fills the given receiver's injected members.
 */
package co.meldelia.driver.broadcast;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SmsBroadcastReceiver.class
)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface SmsBroadcastReceiver_GeneratedInjector {
  void injectSmsBroadcastReceiver2(SmsBroadcastReceiver smsBroadcastReceiver);
}
