/*
 * Lays out the Hilt component tree for the app: SingletonC is the root, built from eight modules,
 * and each Android scope has an abstract subcomponent with its own scope annotation and Builder.
 * The injector interfaces a component implements fix which classes it can inject. The builder
 * entry points it implements fix which child components can be created from it: SingletonC leads
 * to ActivityRetainedC and ServiceC, ActivityRetainedC to ActivityC, ActivityC to FragmentC and
 * ViewC, and FragmentC to ViewWithFragmentC. The nested builder modules attach each subcomponent
 * to whatever component includes them.
 */
package co.meldelia.driver;

import co.meldelia.core.di.AnalyticsModule;
import co.meldelia.core.di.CoreDataModule;
import co.meldelia.core.di.FirebaseModule;
import co.meldelia.core.location.LocationUpdateService_GeneratedInjector;
import co.meldelia.data.api.di.ApiModule;
import co.meldelia.data.di.RoomModule;
import co.meldelia.driver.broadcast.SmsBroadcastReceiver_GeneratedInjector;
import co.meldelia.driver.di.AppModule;
import co.meldelia.presentation.common.navigation.NavigationModule;
import co.meldelia.presentation.journey.ui.JourneyArrivedStopFragment_GeneratedInjector;
import co.meldelia.presentation.journey.ui.JourneyFinalStopFragment_GeneratedInjector;
import co.meldelia.presentation.journey.ui.JourneyFragment_GeneratedInjector;
import co.meldelia.presentation.journey.ui.JourneyJustBoardFragment_GeneratedInjector;
import co.meldelia.presentation.journey.ui.JourneyNextStopFragment_GeneratedInjector;
import co.meldelia.presentation.journey.ui.JourneyPreviewFragment_GeneratedInjector;
import co.meldelia.presentation.journey.ui.PassengerListFragment_GeneratedInjector;
import co.meldelia.presentation.login.ui.LoginFragment_GeneratedInjector;
import co.meldelia.presentation.login.ui.MainActivity_GeneratedInjector;
import co.meldelia.presentation.login.ui.VerifyPhoneNumberFragment_GeneratedInjector;
import co.meldelia.presentation.permission.ui.CameraPermissionFragment_GeneratedInjector;
import co.meldelia.presentation.permission.ui.LocationPermissionFragment_GeneratedInjector;
import co.meldelia.presentation.qrcode.ScannerFragment_GeneratedInjector;
import co.meldelia.presentation.report.ReportDialogFragment_GeneratedInjector;
import co.meldelia.presentation.report.ReportFormFragment_GeneratedInjector;
import co.meldelia.presentation.servicetype.ServiceTypeInfoFragment_GeneratedInjector;
import co.meldelia.presentation.upcomingjobs.ui.UpcomingJobsFragment_GeneratedInjector;

import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.migration.DisableInstallInCheck;

import javax.inject.Singleton;

/**
 * Holds no state of its own; it only groups the nested component and module types.
 */
public final class DriverApp_HiltComponents {
  /**
   * Naming ServiceC as a subcomponent lets any component that includes this module bind
   * ServiceC.Builder; DisableInstallInCheck allows the module to have no InstallIn annotation.
   */
  @dagger.Module(
      subcomponents = ServiceC.class
  )
  @DisableInstallInCheck
  public interface ServiceCBuilderModule {
  }

  /**
   * Same role for ViewModelC: a component including this module can supply ViewModelC.Builder to
   * create view-model-scoped children.
   */
  @dagger.Module(
      subcomponents = ViewModelC.class
  )
  @DisableInstallInCheck
  public interface ViewModelCBuilderModule {
  }

  /**
   * Attaches ActivityRetainedC, so its Builder becomes bindable in whichever component includes
   * this module.
   */
  @dagger.Module(
      subcomponents = ActivityRetainedC.class
  )
  @DisableInstallInCheck
  public interface ActivityRetainedCBuilderModule {
  }

  /**
   * Attaches ActivityC, making its Builder bindable in the including component.
   */
  @dagger.Module(
      subcomponents = ActivityC.class
  )
  @DisableInstallInCheck
  public interface ActivityCBuilderModule {
  }

  /**
   * Attaches ViewC, making its Builder bindable in the including component.
   */
  @dagger.Module(
      subcomponents = ViewC.class
  )
  @DisableInstallInCheck
  public interface ViewCBuilderModule {
  }

  /**
   * Attaches FragmentC, making its Builder bindable in the including component.
   */
  @dagger.Module(
      subcomponents = FragmentC.class
  )
  @DisableInstallInCheck
  public interface FragmentCBuilderModule {
  }

  /**
   * Attaches ViewWithFragmentC, making its Builder bindable in the including component.
   */
  @dagger.Module(
      subcomponents = ViewWithFragmentC.class
  )
  @DisableInstallInCheck
  public interface ViewWithFragmentCBuilderModule {
  }

  /**
   * Bindings marked ServiceScoped live as long as one ServiceC instance, and
   * LocationUpdateService's injector is the only injector interface it implements.
   */
  @Subcomponent
  @ServiceScoped
  public abstract static class ServiceC implements LocationUpdateService_GeneratedInjector,
      ServiceComponent, GeneratedComponent {
    /**
     * This class should only be used with Hilt. DO NOT USE directly.
     */
    @Subcomponent.Builder
    public interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Hilt creates one ViewModelC per view model; implementing ViewModelFactoriesEntryPoint is what
   * lets HiltViewModelFactory read the view model factories from it.
   */
  @Subcomponent
  @ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    /**
     * This class should only be used with Hilt. DO NOT USE directly.
     */
    @Subcomponent.Builder
    public interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Outlives configuration changes and is the parent of ActivityC: its
   * ActivityComponentBuilderEntryPoint supplies ActivityC's builder, and the lifecycle entry point
   * exposes the retained lifecycle to Hilt's manager.
   */
  @Subcomponent
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    /**
     * This class should only be used with Hilt. DO NOT USE directly.
     */
    @Subcomponent.Builder
    public interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Injects MainActivity, the only activity listed, and creates FragmentC and ViewC through its
   * two builder entry points; the view model entry points let activity-owned view models get their
   * factories here.
   */
  @Subcomponent
  @ActivityScoped
  public abstract static class ActivityC implements MainActivity_GeneratedInjector,
      ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
    /**
     * This class should only be used with Hilt. DO NOT USE directly.
     */
    @Subcomponent.Builder
    public interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * View-scoped child of ActivityC that implements no injector interfaces of its own.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * This class should only be used with Hilt. DO NOT USE directly.
     */
    @Subcomponent.Builder
    public interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * A fragment is injected by casting this component to its injector interface, so every injected
   * fragment must be among these sixteen; it also creates ViewWithFragmentC and supplies
   * fragment-level default view model factories.
   */
  @Subcomponent
  @FragmentScoped
  public abstract static class FragmentC implements JourneyFragment_GeneratedInjector,
      JourneyPreviewFragment_GeneratedInjector, LoginFragment_GeneratedInjector,
      VerifyPhoneNumberFragment_GeneratedInjector, CameraPermissionFragment_GeneratedInjector,
      LocationPermissionFragment_GeneratedInjector, ScannerFragment_GeneratedInjector,
      ReportDialogFragment_GeneratedInjector, ReportFormFragment_GeneratedInjector,
      ServiceTypeInfoFragment_GeneratedInjector, UpcomingJobsFragment_GeneratedInjector,
      JourneyArrivedStopFragment_GeneratedInjector, JourneyFinalStopFragment_GeneratedInjector,
      JourneyJustBoardFragment_GeneratedInjector, JourneyNextStopFragment_GeneratedInjector,
      PassengerListFragment_GeneratedInjector, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
    /**
     * This class should only be used with Hilt. DO NOT USE directly.
     */
    @Subcomponent.Builder
    public interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Carries the same ViewScoped annotation as ViewC but is a separate component created from
   * FragmentC, so its views can also reach fragment bindings.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * This class should only be used with Hilt. DO NOT USE directly.
     */
    @Subcomponent.Builder
    public interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Root component whose Singleton bindings live as long as it does; Hilt_DriverApp supplies one
   * instance of each of the eight modules listed, and this component injects DriverApp and
   * SmsBroadcastReceiver.
   */
  @Component(
      modules =  {
          ApplicationContextModule.class,
          CoreDataModule.class,
          RoomModule.class,
          ApiModule.class,
          FirebaseModule.class,
          NavigationModule.class,
          AppModule.class,
          AnalyticsModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements DriverApp_GeneratedInjector,
      SmsBroadcastReceiver_GeneratedInjector, FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent,
      GeneratedComponent {
  }
}
