/*
 * Injects dependencies into an SmsBroadcastReceiver the first time onReceive runs, then hands each
 * broadcast on to the AnalyticsBroadcastReceiver parent. Injection goes through the application's
 * generated Hilt component, so the receiver only works inside an application that implements
 * GeneratedComponentManager.
 */
package co.meldelia.driver.broadcast;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.Contexts;
import dagger.hilt.android.internal.OnReceiveBytecodeInjectionMarker;
import dagger.hilt.internal.GeneratedComponentManager;

@OnReceiveBytecodeInjectionMarker
public abstract class Hilt_SmsBroadcastReceiver
    extends AnalyticsBroadcastReceiver {
  public volatile boolean injected = false;

  public final Object componentManagerLock = new Object();

  @Override
  public void onReceive(Context context, Intent intent) {
    // Double-checked: the volatile flag skips the lock once set, and the second check under the
    // lock stops two concurrent broadcasts from injecting twice.
    if (!injected) {
      synchronized (componentManagerLock) {
        if (!injected) {
          Context appContext = context.getApplicationContext();
          Application application = Contexts.getApplication(appContext);
          Class applicationClass = application.getClass();
          if (!(application instanceof GeneratedComponentManager)) {
            throw new IllegalArgumentException("Hilt BroadcastReceiver must be attached to an @HiltAndroidApp Application. Found: "
                + applicationClass);
          }
          ((SmsBroadcastReceiver_GeneratedInjector) ((GeneratedComponentManager<?>) application).generatedComponent()).injectSmsBroadcastReceiver2((SmsBroadcastReceiver) this);
          injected = true;
        }
      }
    }
    super.onReceive(context, intent);
  }
}
