/*
 * Base class of DriverApp that owns the root SingletonC component and injects the application from
 * onCreate. The component manager builds the component from the supplier below only when it is
 * first requested, then keeps returning that same component through componentManager() and
 * generatedComponent().
 */
package co.meldelia.driver;

import android.app.Application;

import co.meldelia.core.di.AnalyticsModule;
import co.meldelia.core.di.CoreDataModule;
import co.meldelia.core.di.FirebaseModule;
import co.meldelia.data.api.di.ApiModule;
import co.meldelia.data.di.RoomModule;
import co.meldelia.driver.di.AppModule;
import co.meldelia.presentation.common.navigation.NavigationModule;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.internal.Preconditions;

public abstract class Hilt_DriverApp extends Application implements GeneratedComponentManagerHolder {
  public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      DaggerDriverApp_HiltComponents_SingletonC.Builder builder = new DaggerDriverApp_HiltComponents_SingletonC.Builder();
      // The context module always wraps this application, so application-context bindings resolve
      // to this object.
      builder.applicationContextModule = new ApplicationContextModule(Hilt_DriverApp.this);
      // The builder was just created, so each null check here succeeds and every remaining module
      // gets a default no-argument instance.
      if (builder.analyticsModule == null) {
        builder.analyticsModule = new AnalyticsModule();
      }
      if (builder.apiModule == null) {
        builder.apiModule = new ApiModule();
      }
      if (builder.appModule == null) {
        builder.appModule = new AppModule();
      }
      // Throws IllegalStateException if the context module were missing, which the assignment
      // above rules out.
      Preconditions.checkBuilderRequirement(builder.applicationContextModule, ApplicationContextModule.class);
      if (builder.coreDataModule == null) {
        builder.coreDataModule = new CoreDataModule();
      }
      if (builder.roomModule == null) {
        builder.roomModule = new RoomModule();
      }
      if (builder.firebaseModule == null) {
        builder.firebaseModule = new FirebaseModule();
      }
      if (builder.navigationModule == null) {
        builder.navigationModule = new NavigationModule();
      }
      // Arguments follow the SingletonCImpl constructor's parameter order, not the order in which
      // the fields were filled above.
      return new DaggerDriverApp_HiltComponents_SingletonC.SingletonCImpl(builder.analyticsModule,
          builder.apiModule, builder.appModule, builder.applicationContextModule,
          builder.coreDataModule, builder.roomModule, builder.firebaseModule,
          builder.navigationModule);
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }

  /**
   * Public flag, set only on the first pass through onCreate.
   */
  public boolean injected = false;

  /** Injects the application once, before the rest of onCreate runs. */
  @Override
  public void onCreate() {
    // Setting the flag before injecting means a later onCreate call skips injection, even if the
    // first injection threw partway through.
    if (!injected) {
      // The cast succeeds because SingletonC implements DriverApp_GeneratedInjector, and this
      // object is expected to be a DriverApp at runtime.
      injected = true;
      ((DriverApp_GeneratedInjector) componentManager.generatedComponent()).injectDriverApp((DriverApp) (this));
    }
    // Runs only after injection, so anything reached through Application's onCreate already sees
    // the injected members.
    super.onCreate();
  }
}
