/*
 * Base Service for LocationUpdateService that lazily creates one ServiceComponentManager and uses
 * its component to inject the service once, on the first onCreate. generatedComponent() always
 * goes through componentManager(), which guards creation with a lock.
 */
package co.meldelia.core.location;

import android.app.Service;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_LocationUpdateService extends Service implements GeneratedComponentManagerHolder {
  public final Object componentLock = new Object();

  public volatile ServiceComponentManager componentManager;

  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ServiceComponentManager componentManager() {
    // Double-checked locking: the inner check stops two threads that both saw null from building
    // two managers, and volatile publishes the result.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new ServiceComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public void onCreate() {
    // The flag makes injection run at most once, and it runs before super.onCreate() so fields are
    // set before the Service's own startup continues.
    if (!injected) {
      injected = true;
      ((LocationUpdateService_GeneratedInjector) generatedComponent()).injectLocationUpdateService((LocationUpdateService) this);
    }
    super.onCreate();
  }
}
