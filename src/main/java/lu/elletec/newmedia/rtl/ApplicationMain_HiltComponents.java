/*
 * Declares the abstract component classes of the app's Hilt graph, one per scope. Each lists the
 * injectors of the classes injected at that scope and the entry points it must expose. Children
 * are reached through builder entry points on their parents. The singleton exposes the
 * activity-retained and service builders, activity-retained exposes the activity builder, the
 * activity exposes the fragment and view builders, and the fragment exposes the view-with-fragment
 * builder.
 */
package lu.elletec.newmedia.rtl;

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
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import lu.elletec.newmedia.rtl.livestreamPlayer.LivestreamPlayerService_GeneratedInjector;
import lu.elletec.newmedia.rtl.ui.base.BaseFragment_GeneratedInjector;
import lu.elletec.newmedia.rtl.ui.feedback.FragmentFeedback_GeneratedInjector;
import lu.elletec.newmedia.rtl.ui.gallery.FragmentGalleryDetail_GeneratedInjector;
import lu.elletec.newmedia.rtl.ui.login.FragmentLogin_GeneratedInjector;
import lu.elletec.newmedia.rtl.ui.main.ActivityMain_GeneratedInjector;
import lu.elletec.newmedia.rtl.ui.mobilereporter.FragmentMobileReporter_GeneratedInjector;
import lu.elletec.newmedia.rtl.ui.settings.FragmentSettings_GeneratedInjector;
import lu.elletec.newmedia.rtl.ui.videoplayer.ActivityVideoPlayer_GeneratedInjector;
import lu.elletec.newmedia.rtl.ui.videoplayer.VerimatrixContentProtectionIntegration;
import lu.elletec.newmedia.rtl.ui.webview.FragmentWebView_GeneratedInjector;

/**
 * The component types of ApplicationMain's graph, one per Hilt component, each implementing the
 * injectors and entry points installed in it; DaggerApplicationMainComponent implements them.
 */
public final class ApplicationMain_HiltComponents {
  /**
   * The class only groups the nested component types; the private constructor keeps it from being
   * instantiated outside.
   */
  private ApplicationMain_HiltComponents() {
  }

  /**
   * The root component also implements the content-protection integration's entry point, so that
   * class can pull singleton bindings without being injected itself.
   */
  public abstract static class SingletonC implements ApplicationMain_GeneratedInjector,
      VerimatrixContentProtectionIntegration.VerimatrixCoreWidevineContentProtectionIntegrationEntryPoint,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * LivestreamPlayerService is the only class injected at service scope; its builder comes from
   * the singleton's ServiceComponentBuilderEntryPoint.
   */
  public abstract static class ServiceC implements LivestreamPlayerService_GeneratedInjector,
      ServiceComponent,
      GeneratedComponent {
    public interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Hilt keeps this component across configuration changes; it hands out activity component
   * builders and the retained lifecycle.
   */
  public abstract static class ActivityRetainedC implements ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      ActivityRetainedComponent,
      GeneratedComponent {
    public interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  public abstract static class ViewModelC implements HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      ViewModelComponent,
      GeneratedComponent {
    public interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Lists both injected activities; the entry points let an activity get the default view-model
   * factory and build fragment and view components under it.
   */
  public abstract static class ActivityC implements ActivityMain_GeneratedInjector,
      ActivityVideoPlayer_GeneratedInjector,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      ActivityComponent,
      GeneratedComponent {
    public interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * All seven fragment injectors sit on one component type, so every injected fragment gets a
   * FragmentC.
   */
  public abstract static class FragmentC implements BaseFragment_GeneratedInjector,
      FragmentFeedback_GeneratedInjector,
      FragmentGalleryDetail_GeneratedInjector,
      FragmentLogin_GeneratedInjector,
      FragmentMobileReporter_GeneratedInjector,
      FragmentSettings_GeneratedInjector,
      FragmentWebView_GeneratedInjector,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      FragmentComponent,
      GeneratedComponent {
    public interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * No view's injector is listed, so this component carries no member-injection method.
   */
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    public interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Child of the fragment component for views built with a fragment's context; like ViewC, it
   * lists no injector.
   */
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    public interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }
}
