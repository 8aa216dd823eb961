/*
 * Builds and connects the objects used by the app's application, service, activity, view-model,
 * fragment and view scopes, starting from the Android application context held by one
 * ApplicationContextModule. Builder creates the root ApplicationC. That root hands out child
 * builders, and each child component keeps references to its parents, so a fragment component can
 * reach the activity's helpers and the root's providers. Most factory methods build a new object
 * on every call and chain through one another: one ApiService call builds a new Retrofit,
 * OkHttpClient, AppConfig and PreferencesHelper. Only the providers wrapped in SingleCheck or
 * DoubleCheck cache what they return. Nothing is built until a provider's get or an inject method
 * runs.
 */
package lu.elletec.newmedia.rtl;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.gson.Gson;

import config.AppConfig;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import di.ActivityManagerFactory;
import di.ApiDefaultRetrofitFactory;
import di.ApiDefaultServiceFactory;
import di.ApiStartupRetrofitFactory;
import di.ApiStartupServiceFactory;
import di.ContentHelperFactory;
import di.DrmApiRetrofitFactory;
import di.DrmApiServiceFactory;
import di.InputMethodManagerFactory;
import di.LoginHelperFactory;
import di.NotificationManagerFactory;
import di.OkHttpClientFactory;
import di.SharedPreferencesFactory;
import di.StartupGsonFactory;
import di.TelephonyManagerFactory;
import di.TvGuideApiServiceFactory;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import repository.DrmRepository;
import repository.FeedbackRepository;
import repository.GalleryRepository;
import repository.MobileReporterRepository;
import repository.PlayingNowRepository;
import repository.PushRepository;
import repository.StartUpRepository;
import repository.TvGuideRepository;

import retrofit2.Retrofit;

import lu.elletec.newmedia.rtl.analytics.AnalyticsHelper;
import lu.elletec.newmedia.rtl.analytics.GemiusWorker;
import lu.elletec.newmedia.rtl.analytics.GemiusWorker_AssistedFactory;
import lu.elletec.newmedia.rtl.analytics.LivestreamAnalytics;
import lu.elletec.newmedia.rtl.analytics.PlayerAnalytics;
import lu.elletec.newmedia.rtl.analytics.PrismWorker;
import lu.elletec.newmedia.rtl.analytics.PrismWorker_AssistedFactory;
import lu.elletec.newmedia.rtl.data.startup.deserializers.StartupDeserializer;
import lu.elletec.newmedia.rtl.livestreamPlayer.LivestreamPlayerService;
import lu.elletec.newmedia.rtl.repositories.ApiService;
import lu.elletec.newmedia.rtl.repositories.DrmApiService;
import lu.elletec.newmedia.rtl.repositories.TvGuideApiService;
import lu.elletec.newmedia.rtl.ui.base.BaseFragment;
import lu.elletec.newmedia.rtl.ui.feedback.FeedbackViewModel;
import lu.elletec.newmedia.rtl.ui.feedback.FeedbackViewModelKeyFactory;
import lu.elletec.newmedia.rtl.ui.feedback.FragmentFeedback;
import lu.elletec.newmedia.rtl.ui.gallery.FragmentGalleryDetail;
import lu.elletec.newmedia.rtl.ui.gallery.GalleryViewModel;
import lu.elletec.newmedia.rtl.ui.gallery.GalleryViewModelKeyFactory;
import lu.elletec.newmedia.rtl.ui.login.FragmentLogin;
import lu.elletec.newmedia.rtl.ui.login.LoginHelper;
import lu.elletec.newmedia.rtl.ui.login.LoginViewModel;
import lu.elletec.newmedia.rtl.ui.login.LoginViewModelKeyFactory;
import lu.elletec.newmedia.rtl.ui.main.ActivityMain;
import lu.elletec.newmedia.rtl.ui.main.MainViewModel;
import lu.elletec.newmedia.rtl.ui.main.MainViewModelKeyFactory;
import lu.elletec.newmedia.rtl.ui.mobilereporter.FragmentMobileReporter;
import lu.elletec.newmedia.rtl.ui.mobilereporter.MobileReporterViewModel;
import lu.elletec.newmedia.rtl.ui.mobilereporter.MobileReporterViewModelKeyFactory;
import lu.elletec.newmedia.rtl.ui.settings.FragmentSettings;
import lu.elletec.newmedia.rtl.ui.settings.SettingsViewModel;
import lu.elletec.newmedia.rtl.ui.settings.SettingsViewModelKeySetFactory;
import lu.elletec.newmedia.rtl.ui.videoplayer.ActivityVideoPlayer;
import lu.elletec.newmedia.rtl.ui.videoplayer.VideoPlayerViewModel;
import lu.elletec.newmedia.rtl.ui.videoplayer.VideoPlayerViewModelKeySetFactory;
import lu.elletec.newmedia.rtl.ui.webview.AppWebViewClient;
import lu.elletec.newmedia.rtl.ui.webview.FragmentWebView;
import lu.elletec.newmedia.rtl.utils.NoConnectionInterceptor;
import lu.elletec.newmedia.rtl.utils.helpers.AdHelper;
import lu.elletec.newmedia.rtl.utils.helpers.ConsentHelper;
import lu.elletec.newmedia.rtl.utils.helpers.ContentHelper;
import lu.elletec.newmedia.rtl.utils.helpers.NotificationChannelHelper;
import lu.elletec.newmedia.rtl.utils.helpers.PreferencesHelper;
import lu.elletec.newmedia.rtl.utils.helpers.PushHelper;

/**
 * Entry point for the whole graph. Callers reach the root only through builder(); the outer class
 * holds no state and only nests the component and builder types.
 */
@DaggerGenerated
public final class DaggerApplicationMainComponent {

    /**
     * Returns a new, empty Builder on each call; the module must be set on it before build.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Collects the one module the root needs. Calling build twice on the same builder gives two
     * independent ApplicationC objects that share the module but keep separate provider caches.
     */
    public static final class Builder {
        /**
         * Null until applicationContextModule is called; build rejects the builder while this is
         * still null.
         */
        public ApplicationContextModule applicationContextModule;

        public Builder() {
        }

        public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
            // checkNotNull throws a NullPointerException at this call for a null module, so the
            // fault surfaces at the setter instead of later at build.
            this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
            return this;
        }

        public ApplicationMain_HiltComponents.SingletonC build() {
            // Throws IllegalStateException naming ApplicationContextModule if the setter was never
            // called.
            Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
            return new ApplicationC(applicationContextModule);
        }
    }

    /**
     * Root component. Besides the module it holds five lazily filled providers; every other
     * factory method here builds a new instance per call. For example, two calls to okHttpClient
     * return two distinct clients that share only the cached NoConnectionInterceptor.
     */
    public static final class ApplicationC extends ApplicationMain_HiltComponents.SingletonC {
        /**
         * Wrapped in SingleCheck by initialize: the first get caches the factory object, but that
         * factory still builds a new worker and a new PreferencesHelper on each create.
         */
        public Provider<GemiusWorker_AssistedFactory> gemiusWorkerFactoryProvider;

        public Provider<PrismWorker_AssistedFactory> prismWorkerFactoryProvider;

        /**
         * DoubleCheck-wrapped, so the one interceptor instance is shared by every OkHttpClient
         * this component builds.
         */
        public Provider<NoConnectionInterceptor> noConnectionInterceptorProvider;

        /**
         * One ContentHelper for the component's life, shared by ActivityMain injection and by
         * every AppWebViewClient built in the fragment component.
         */
        public Provider<ContentHelper> contentHelperProvider;

        /**
         * One TvGuideApiService for the component's life; every TvGuideRepository built in the
         * view-model component wraps this same instance.
         */
        public Provider<TvGuideApiService> tvGuideApiServiceProvider;

        /**
         * Self-reference handed to child builders and to SwitchingProvider so they can call back
         * into this root.
         */
        public final ApplicationC applicationC = this;

        /**
         * Source of the Context and Application for the bindings. Providers read it only when get
         * runs, so it has to be set before any get; the constructor sets it first.
         */
        public final ApplicationContextModule appModule;

        public ApplicationC(ApplicationContextModule applicationContextModuleParam) {
            // Assigned before initialize so the providers created there find the module once they
            // are first asked for a value.
            this.appModule = applicationContextModuleParam;

            initialize(applicationContextModuleParam);

        }

        public final NotificationManager provideNotificationManager() {
            // Looks up the context and passes it to the factory on every call; nothing is cached
            // here.
            return NotificationManagerFactory.provideNotificationManager(ApplicationContextModule_ProvideContextFactory.provideContext(appModule));
        }

        public final OkHttpClient okHttpClient() {
            // Builds a new client per call from a new AppConfig, which in turn holds a new
            // PreferencesHelper, plus the shared interceptor. Each Retrofit method below calls
            // this, so apiRetrofit, startupRetrofit and drmRetrofit each get their own client.
            return OkHttpClientFactory.provideOkHttpClient(appConfig(), noConnectionInterceptorProvider.get());
        }

        public final SharedPreferences sharedPreferences() {
            return SharedPreferencesFactory.provideSharedPreferences(ApplicationContextModule_ProvideContextFactory.provideContext(appModule));
        }

        public final PreferencesHelper providePreferenceHelper() {
            // A new PreferencesHelper per call. Many bindings below call this, so the objects they
            // build each hold a separate helper instance.
            return new PreferencesHelper(sharedPreferences());
        }

        public final TelephonyManager provideTelephonyManager() {
            return TelephonyManagerFactory.provideTelephonyManager(ApplicationContextModule_ProvideContextFactory.provideContext(appModule));
        }

        @Override
        public DrmRepository drmRepository() {
            // Each call builds the whole DRM chain again: DrmApiService, its Retrofit and a new
            // OkHttpClient.
            return new DrmRepository(drmApiService());
        }

        @Override
        public Set<Boolean> getDisableFragmentGetContextFix() {
            // Empty set: no Boolean values are bound for this option.
            return ImmutableSet.<Boolean>of();
        }

        @Override
        public void injectApplicationMain(ApplicationMain applicationMain) {
            // Delegates to injectApplicationMain2; the instance it returns is not used here.
            injectApplicationMain2(applicationMain);
        }

        public final ActivityManager provideActivityManager() {
            return ActivityManagerFactory.provideActivityManager(ApplicationContextModule_ProvideContextFactory.provideContext(appModule));
        }

        public final ApiService provideApiService() {
            // Chain built on each call: ApiService from apiRetrofit, which uses okHttpClient,
            // which uses appConfig and providePreferenceHelper. Repositories in the service,
            // view-model and activity components all get their ApiService through here.
            return ApiDefaultServiceFactory.provideApiDefaultService(apiRetrofit());
        }

        public final Retrofit apiRetrofit() {
            // Context and a newly built client per call; the two are passed to the factory in this
            // order.
            return ApiDefaultRetrofitFactory.provideApiDefaultRetrofit(ApplicationContextModule_ProvideContextFactory.provideContext(appModule), okHttpClient());
        }

        public final AppConfig appConfig() {
            // New AppConfig per call, built from the context and a new PreferencesHelper.
            return new AppConfig(ApplicationContextModule_ProvideContextFactory.provideContext(appModule), providePreferenceHelper());
        }

        public final ApiService provideStartupApiService() {
            // Same shape as provideApiService, but goes through startupRetrofit, whose Retrofit
            // carries the startup Gson.
            return ApiStartupServiceFactory.provideApiStartupService(startupRetrofit());
        }

        public final Gson startupGson() {
            // A new StartupDeserializer and a new Gson on each call.
            return StartupGsonFactory.provideStartupGson(new StartupDeserializer());
        }

        public final Retrofit startupRetrofit() {
            // Unlike apiRetrofit, this one also takes the startup Gson; it still builds its own
            // OkHttpClient.
            return ApiStartupRetrofitFactory.provideApiStartupRetrofit(ApplicationContextModule_ProvideContextFactory.provideContext(appModule), startupGson(), okHttpClient());
        }

        @Override
        public ActivityRetainedComponentBuilder retainedComponentBuilder() {
            // Each call starts a new activity-retained component with its own lifecycle cache; the
            // caller must set the SavedStateHandleHolder before build.
            return new ActivityRetainedCBuilder(applicationC);
        }

        public final DrmApiService drmApiService() {
            return DrmApiServiceFactory.provideDrmApiService(drmRetrofit());
        }

        @Override
        public ServiceComponentBuilder serviceComponentBuilder() {
            // Each call returns a builder for a new service component; a Service must be given
            // before build.
            return new ServiceCBuilder(applicationC);
        }

        public final Retrofit drmRetrofit() {
            // Third Retrofit in this class, again with its own new OkHttpClient.
            return DrmApiRetrofitFactory.provideDrmApiRetrofit(ApplicationContextModule_ProvideContextFactory.provideContext(appModule), okHttpClient());
        }

        public final HiltWorkerFactory workerFactory() {
            // The HiltWorkerFactory is built anew on each call, but the providers inside its map
            // are the cached worker-factory providers.
            return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(workerFactoryMapOfStringAndProviderOfWorkerAssistedFactoryOf());
        }

        /**
         * Creates the five cached providers. The ids here must match the case labels in
         * SwitchingProvider.get: id 2 here means case 2, which builds a NoConnectionInterceptor. A
         * new binding needs both a new id here and a new case there, or get throws AssertionError.
         */
        public final void initialize(final ApplicationContextModule applicationContextModuleParam) {
            // SingleCheck caches without locking. The DoubleCheck wrappers below lock, so only one
            // instance is built even when first calls run concurrently.
            this.gemiusWorkerFactoryProvider = SingleCheck.provider(new SwitchingProvider<GemiusWorker_AssistedFactory>(applicationC, 0));
            this.prismWorkerFactoryProvider = SingleCheck.provider(new SwitchingProvider<PrismWorker_AssistedFactory>(applicationC, 1));
            this.noConnectionInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<NoConnectionInterceptor>(applicationC, 2));
            this.contentHelperProvider = DoubleCheck.provider(new SwitchingProvider<ContentHelper>(applicationC, 3));
            this.tvGuideApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<TvGuideApiService>(applicationC, 4));
        }

        @CanIgnoreReturnValue
        public final ApplicationMain injectApplicationMain2(ApplicationMain instance) {
            // Field injection: sets workerFactory to a new HiltWorkerFactory each time this runs,
            // then returns the same instance.
            instance.workerFactory = workerFactory();
            return instance;
        }

        public final InputMethodManager provideInputMethodManager() {
            // System-service lookups such as this one fetch again on each call; the fragment
            // inject methods call it once per fragment.
            return InputMethodManagerFactory.provideInputMethodManager(ApplicationContextModule_ProvideContextFactory.provideContext(appModule));
        }

        public final LoginHelper provideLoginHelper() {
            // A new LoginHelper per call; LoginViewModel, FragmentWebView and AppWebViewClient
            // each receive a separate one.
            return LoginHelperFactory.provideLoginHelper(ApplicationContextModule_ProvideContextFactory.provideContext(appModule));
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        public final Map<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>> workerFactoryMapOfStringAndProviderOfWorkerAssistedFactoryOf() {
            // Keys are fully qualified worker class names, and HiltWorkerFactory finds a worker's
            // factory by the class name it is asked for. Renaming or moving GemiusWorker or
            // PrismWorker without updating these strings leaves that worker with no entry here.
            // ImmutableMap.of throws IllegalArgumentException on a duplicate key. The raw casts
            // let the typed providers fit the wildcard value type.
            return ImmutableMap.<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>>of("lu.elletec.newmedia.rtl.analytics.GemiusWorker", (Provider) gemiusWorkerFactoryProvider, "lu.elletec.newmedia.rtl.analytics.PrismWorker", (Provider) prismWorkerFactoryProvider);
        }

        /**
         * Builds the binding chosen by id on each get. initialize wraps every instance in
         * SingleCheck or DoubleCheck; without that wrapper each get would build a new object.
         */
        public static final class SwitchingProvider<T> implements Provider<T> {
            public final ApplicationC applicationC;

            public final int id;

            public SwitchingProvider(ApplicationC applicationC, int id) {
                this.applicationC = applicationC;
                this.id = id;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                // Cases 0 and 1 return factory objects, not workers. The worker and its
                // PreferencesHelper are created later, once per create call.
                switch (id) {
                    case 0: // lu.elletec.newmedia.rtl.analytics.GemiusWorker_AssistedFactory
                        return (T) new GemiusWorker_AssistedFactory() {
                            @Override
                            public GemiusWorker create(Context context, WorkerParameters workerParams) {
                                // Context and parameters come from whoever calls create; only the
                                // PreferencesHelper is supplied by this component.
                                return new GemiusWorker(context, workerParams, applicationC.providePreferenceHelper());
                            }
                        };

                    case 1: // lu.elletec.newmedia.rtl.analytics.PrismWorker_AssistedFactory
                        return (T) new PrismWorker_AssistedFactory() {
                            @Override
                            public PrismWorker create(Context context, WorkerParameters workerParams) {
                                return new PrismWorker(context, workerParams, applicationC.providePreferenceHelper());
                            }
                        };

                    case 2: // lu.elletec.newmedia.rtl.utils.NoConnectionInterceptor
                        // Reads appModule at get time, which is after the constructor has assigned
                        // it.
                        return (T) new NoConnectionInterceptor(ApplicationContextModule_ProvideContextFactory.provideContext(applicationC.appModule));

                    case 3: // lu.elletec.newmedia.rtl.utils.helpers.ContentHelper
                        // Built once, on the first get through the DoubleCheck wrapper, and reused
                        // afterwards.
                        return (T) ContentHelperFactory.provideContentHelper(ApplicationContextModule_ProvideContextFactory.provideContext(applicationC.appModule));

                    case 4: // lu.elletec.newmedia.rtl.repositories.TvGuideApiService
                        return (T) TvGuideApiServiceFactory.provideTvGuideApiService(ApplicationContextModule_ProvideContextFactory.provideContext(applicationC.appModule));

                    default:
                        // Reached only for an id with no case above; the id becomes the error's
                        // message, so a stray id 7 reports "7".
                        throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * Service component: builds the helpers for LivestreamPlayerService on each injection, taking
     * the context and API service from the root.
     */
    public static final class ServiceCImpl extends ApplicationMain_HiltComponents.ServiceC {
        public final ServiceCImpl serviceCImpl = this;

        public final ApplicationC applicationC;

        public ServiceCImpl(ApplicationC applicationC, Service serviceParam) {
            this.applicationC = applicationC;


        }

        public final LivestreamAnalytics createAnalyticsHelper() {
            // New LivestreamAnalytics per call, holding a new PreferencesHelper.
            return new LivestreamAnalytics(ApplicationContextModule_ProvideContextFactory.provideContext(applicationC.appModule), applicationC.providePreferenceHelper());
        }

        @CanIgnoreReturnValue
        public final LivestreamPlayerService injectLivestreamPlayerService2(LivestreamPlayerService instance) {
            instance.analyticsHelper = createAnalyticsHelper();
            instance.playingNowRepository = createApiRepository();
            return instance;
        }

        public final PlayingNowRepository createApiRepository() {
            // Builds a PlayingNowRepository over a new ApiService from the root, so its
            // OkHttpClient is not shared with the view-model component's repositories.
            return new PlayingNowRepository(applicationC.provideApiService());
        }

        @Override
        public void injectLivestreamPlayerService(LivestreamPlayerService livestreamPlayerService) {
            // The instance returned by the inner call is not used here.
            injectLivestreamPlayerService2(livestreamPlayerService);
        }
    }

    /**
     * Activity-retained component: sits between the root and the activity and view-model
     * components, and caches one ActivityRetainedLifecycle.
     */
    public static final class ActivityRetainedCImpl extends ApplicationMain_HiltComponents.ActivityRetainedC {
        /**
         * DoubleCheck-wrapped, so getActivityRetainedLifecycle returns the same object for this
         * component's whole life.
         */
        public Provider<ActivityRetainedLifecycle> activityRetainedLifecycleProvider;

        public final ActivityRetainedCImpl activityRetainedCImpl = this;

        public final ApplicationC applicationC;

        public ActivityRetainedCImpl(ApplicationC applicationC,
                SavedStateHandleHolder savedStateHandleHolderParam) {
            this.applicationC = applicationC;

            // Must run in the constructor: getActivityRetainedLifecycle reads the provider field
            // and would throw NullPointerException if it were still null.
            initialize(savedStateHandleHolderParam);

        }

        public final void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
            this.activityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(applicationC, activityRetainedCImpl, 0));
        }

        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            // Each call returns a builder for a new activity component that shares this retained
            // component.
            return new ActivityCBuilder(applicationC, activityRetainedCImpl);
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            return activityRetainedLifecycleProvider.get();
        }

        /**
         * Provider with a single case: only id 0 is valid, and any other id throws AssertionError.
         */
        public static final class SwitchingProvider<T> implements Provider<T> {
            public final ApplicationC applicationC;

            public final ActivityRetainedCImpl activityRetainedCImpl;

            public final int id;

            public SwitchingProvider(ApplicationC applicationC,
                    ActivityRetainedCImpl activityRetainedCImpl, int id) {
                this.applicationC = applicationC;
                this.activityRetainedCImpl = activityRetainedCImpl;
                this.id = id;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                switch (id) {
                    case 0: // dagger.hilt.android.ActivityRetainedLifecycle
                        // Delegates to the lifecycle module's factory; the caching comes from the
                        // DoubleCheck wrapper in initialize.
                        return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

                    default:
                        throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * View-model component: each ViewModelCBuilder build gives a new one, exposing seven providers
     * keyed by class name. None of these providers is cached, so each get builds a new ViewModel
     * and a new repository chain beneath it.
     */
    public static final class ViewModelCImpl extends ApplicationMain_HiltComponents.ViewModelC {
        public Provider<FeedbackViewModel> feedbackViewModelProvider;

        public Provider<GalleryViewModel> galleryViewModelProvider;

        public Provider<LoginViewModel> loginViewModelProvider;

        public Provider<MainViewModel> mainViewModelProvider;

        public Provider<MobileReporterViewModel> mobileReporterViewModelProvider;

        public Provider<SettingsViewModel> settingsViewModelProvider;

        public Provider<VideoPlayerViewModel> videoPlayerViewModelProvider;

        public final ViewModelCImpl viewModelCImpl = this;

        public final ApplicationC applicationC;

        public final ActivityRetainedCImpl activityRetainedCImpl;

        public ViewModelCImpl(ApplicationC applicationC,
                ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
                ViewModelLifecycle viewModelLifecycleParam) {
            this.applicationC = applicationC;
            this.activityRetainedCImpl = activityRetainedCImpl;

            initialize(savedStateHandleParam, viewModelLifecycleParam);

        }

        /**
         * The private helpers below each build a new object per call. No object built in this
         * component is shared between view models except the root's cached TvGuideApiService.
         */
        private ConsentHelper consentHelper() {
            return new ConsentHelper(ApplicationContextModule_ProvideContextFactory.provideContext(applicationC.appModule));
        }

        private PushHelper pushHelper() {
            // Builds its own PushRepository. A SettingsViewModel therefore receives two
            // PushRepository objects, one passed directly and one inside this helper, and likewise
            // two PreferencesHelper objects.
            return new PushHelper(pushRepository(), applicationC.providePreferenceHelper());
        }

        private PushRepository pushRepository() {
            return new PushRepository(applicationC.provideApiService());
        }

        private PlayingNowRepository playingNowRepository() {
            // A separate PlayingNowRepository from the one the service component builds; each
            // wraps its own ApiService.
            return new PlayingNowRepository(applicationC.provideApiService());
        }

        private PlayerAnalytics playerAnalytics() {
            return new PlayerAnalytics(ApplicationContextModule_ProvideContextFactory.provideContext(applicationC.appModule), applicationC.providePreferenceHelper());
        }

        @Override
        public Map<String, Object> getHiltViewModelAssistedMap() {
            // Empty: no assisted-injection view models are bound.
            return ImmutableMap.<String, Object>of();
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        @Override
        public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
            // Keys are fully qualified class names and are matched against the names in
            // ActivityCImpl.getViewModelKeys; a name present there but absent here cannot be built
            // through this map. builderWithExpectedSize(7) only presizes the map, and build throws
            // IllegalArgumentException on a duplicate key. The raw casts widen each typed provider
            // to Provider<ViewModel>.
            return ImmutableMap.<String, Provider<ViewModel>>builderWithExpectedSize(7).put("lu.elletec.newmedia.rtl.ui.feedback.FeedbackViewModel", ((Provider) feedbackViewModelProvider)).put("lu.elletec.newmedia.rtl.ui.gallery.GalleryViewModel", ((Provider) galleryViewModelProvider)).put("lu.elletec.newmedia.rtl.ui.login.LoginViewModel", ((Provider) loginViewModelProvider)).put("lu.elletec.newmedia.rtl.ui.main.MainViewModel", ((Provider) mainViewModelProvider)).put("lu.elletec.newmedia.rtl.ui.mobilereporter.MobileReporterViewModel", ((Provider) mobileReporterViewModelProvider)).put("lu.elletec.newmedia.rtl.ui.settings.SettingsViewModel", ((Provider) settingsViewModelProvider)).put("lu.elletec.newmedia.rtl.ui.videoplayer.VideoPlayerViewModel", ((Provider) videoPlayerViewModelProvider)).build();
        }

        public final FeedbackRepository feedbackRepository() {
            return new FeedbackRepository(applicationC.provideApiService());
        }

        public final GalleryRepository galleryRepository() {
            return new GalleryRepository(applicationC.provideApiService());
        }

        /**
         * Assigns the seven providers. Ids 0 through 6 must line up with the case labels in
         * SwitchingProvider.get: swapping two ids here without swapping the cases hands out the
         * wrong type, which then fails with ClassCastException where the caller uses it.
         */
        public final void initialize(final SavedStateHandle savedStateHandleParam,
                final ViewModelLifecycle viewModelLifecycleParam) {
            this.feedbackViewModelProvider = new SwitchingProvider<>(applicationC, activityRetainedCImpl, viewModelCImpl, 0);
            this.galleryViewModelProvider = new SwitchingProvider<>(applicationC, activityRetainedCImpl, viewModelCImpl, 1);
            this.loginViewModelProvider = new SwitchingProvider<>(applicationC, activityRetainedCImpl, viewModelCImpl, 2);
            this.mainViewModelProvider = new SwitchingProvider<>(applicationC, activityRetainedCImpl, viewModelCImpl, 3);
            this.mobileReporterViewModelProvider = new SwitchingProvider<>(applicationC, activityRetainedCImpl, viewModelCImpl, 4);
            this.settingsViewModelProvider = new SwitchingProvider<>(applicationC, activityRetainedCImpl, viewModelCImpl, 5);
            this.videoPlayerViewModelProvider = new SwitchingProvider<>(applicationC, activityRetainedCImpl, viewModelCImpl, 6);
        }

        public final MobileReporterRepository mobileReporterRepository() {
            return new MobileReporterRepository(applicationC.provideApiService());
        }

        public final StartUpRepository settingsRepository() {
            // Returns a StartUpRepository over provideStartupApiService, so MainViewModel's first
            // argument uses the Retrofit built with the startup Gson.
            return new StartUpRepository(applicationC.provideStartupApiService());
        }

        public final TvGuideRepository tvGuideRepository() {
            // The only repository here backed by a cached service: every TvGuideRepository wraps
            // the root's single TvGuideApiService.
            return new TvGuideRepository(applicationC.tvGuideApiServiceProvider.get());
        }

        /**
         * Id-switched provider with no caching wrapper; every get constructs a new ViewModel.
         */
        public static final class SwitchingProvider<T> implements Provider<T> {
            public final ApplicationC applicationC;

            public final ActivityRetainedCImpl activityRetainedCImpl;

            public final ViewModelCImpl viewModelCImpl;

            public final int id;

            public SwitchingProvider(ApplicationC applicationC,
                    ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl,
                    int id) {
                this.applicationC = applicationC;
                this.activityRetainedCImpl = activityRetainedCImpl;
                this.viewModelCImpl = viewModelCImpl;
                this.id = id;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                switch (id) {
                    case 0: // lu.elletec.newmedia.rtl.ui.feedback.FeedbackViewModel
                        return (T) new FeedbackViewModel(viewModelCImpl.feedbackRepository());

                    case 1: // lu.elletec.newmedia.rtl.ui.gallery.GalleryViewModel
                        return (T) new GalleryViewModel(viewModelCImpl.galleryRepository());

                    case 2: // lu.elletec.newmedia.rtl.ui.login.LoginViewModel
                        // Built only from root bindings: a new LoginHelper and a new
                        // PreferencesHelper.
                        return (T) new LoginViewModel(applicationC.provideLoginHelper(), applicationC.providePreferenceHelper());

                    case 3: // lu.elletec.newmedia.rtl.ui.main.MainViewModel
                        // Four new dependencies: StartUpRepository, PlayingNowRepository,
                        // PreferencesHelper and ConsentHelper. The two repositories come through
                        // different Retrofit instances, each with its own OkHttpClient.
                        return (T) new MainViewModel(viewModelCImpl.settingsRepository(), viewModelCImpl.playingNowRepository(), applicationC.providePreferenceHelper(), viewModelCImpl.consentHelper());

                    case 4: // lu.elletec.newmedia.rtl.ui.mobilereporter.MobileReporterViewModel
                        // The only view model here that receives the Application object instead of
                        // a Context.
                        return (T) new MobileReporterViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationC.appModule), viewModelCImpl.mobileReporterRepository());

                    case 5: // lu.elletec.newmedia.rtl.ui.settings.SettingsViewModel
                        return (T) new SettingsViewModel(viewModelCImpl.pushRepository(), applicationC.providePreferenceHelper(), viewModelCImpl.pushHelper());

                    case 6: // lu.elletec.newmedia.rtl.ui.videoplayer.VideoPlayerViewModel
                        // Pairs a new PlayerAnalytics with a repository over the shared
                        // TvGuideApiService.
                        return (T) new VideoPlayerViewModel(viewModelCImpl.playerAnalytics(), viewModelCImpl.tvGuideRepository());

                    default:
                        // Reached only for an id outside 0 through 6.
                        throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * Activity component: injects ActivityMain and ActivityVideoPlayer, supplies the ViewModel
     * factory parts, and provides helper factories that FragmentCImpl reuses through its
     * activityCImpl reference.
     */
    public static final class ActivityCImpl extends ApplicationMain_HiltComponents.ActivityC {
        public final ActivityCImpl activityCImpl = this;

        public final ApplicationC applicationC;

        public final ActivityRetainedCImpl activityRetainedCImpl;

        public ActivityCImpl(ApplicationC applicationC,
                ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
            this.applicationC = applicationC;
            this.activityRetainedCImpl = activityRetainedCImpl;


        }

        public final AdHelper createAdHelper() {
            // New AdHelper per call. It holds a new ConsentHelper from createConsentHelper plus
            // the root's PreferencesHelper and TelephonyManager.
            return new AdHelper(ApplicationContextModule_ProvideContextFactory.provideContext(applicationC.appModule), applicationC.providePreferenceHelper(), createConsentHelper(), applicationC.provideTelephonyManager());
        }

        public final AnalyticsHelper createAnalyticsHelper() {
            // New per call; every fragment inject method calls this, so each fragment gets its own
            // AnalyticsHelper.
            return new AnalyticsHelper(ApplicationContextModule_ProvideContextFactory.provideContext(applicationC.appModule), applicationC.providePreferenceHelper());
        }

        public final ConsentHelper createConsentHelper() {
            return new ConsentHelper(ApplicationContextModule_ProvideContextFactory.provideContext(applicationC.appModule));
        }

        @Override
        public FragmentComponentBuilder fragmentComponentBuilder() {
            // Fragment components built from here share this activity component, so fragment
            // injection calls back into createAnalyticsHelper, createPushHelper and
            // createConsentHelper.
            return new FragmentCBuilder(applicationC, activityRetainedCImpl, activityCImpl);
        }

        @CanIgnoreReturnValue
        public final ActivityMain injectActivityMain2(ActivityMain instance) {
            instance.consentHelper = createConsentHelper();
            instance.analyticsHelper = createAnalyticsHelper();
            instance.storeHelper = applicationC.providePreferenceHelper();
            instance.pushHelper = createPushHelper();
            instance.notificationHelper = createNotificationHelper();
            instance.contentHelper = applicationC.contentHelperProvider.get();
            instance.adHelper = createAdHelper();
            return instance;
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Pairs the view-model key set with a new ViewModelCBuilder bound to this activity's
            // retained component; each call builds both again.
            Set<String> viewModelKeys = getViewModelKeys();
            ViewModelCBuilder viewModelCBuilder = new ViewModelCBuilder(applicationC, activityRetainedCImpl);
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(viewModelKeys, viewModelCBuilder);
        }

        @Override
        public ViewModelComponentBuilder getViewModelComponentBuilder() {
            // A new builder per call; the caller must set both SavedStateHandle and
            // ViewModelLifecycle before build.
            return new ViewModelCBuilder(applicationC, activityRetainedCImpl);
        }

        @Override
        public Set<String> getViewModelKeys() {
            // Seven key sources that use differently named methods. ImmutableSet.of drops
            // duplicates, so two sources returning the same key would leave fewer than seven
            // entries.
            return ImmutableSet.of(FeedbackViewModelKeyFactory.provideKey(), GalleryViewModelKeyFactory.provideKey(), LoginViewModelKeyFactory.provideKey(), MainViewModelKeyFactory.keyValue(), MobileReporterViewModelKeyFactory.keyValue(), SettingsViewModelKeySetFactory.provide(), VideoPlayerViewModelKeySetFactory.provide());
        }

        @CanIgnoreReturnValue
        public final ActivityVideoPlayer injectActivityVideoPlayer2(ActivityVideoPlayer instance) {
            instance.analyticsHelper = createVideoPlayerAnalytics();
            instance.consentHelper = createConsentHelper();
            instance.storeHelper = applicationC.providePreferenceHelper();
            return instance;
        }

        public final NotificationChannelHelper createNotificationHelper() {
            // Built over a NotificationManager fetched from the root on each call.
            return new NotificationChannelHelper(applicationC.provideNotificationManager());
        }

        @Override
        public void injectActivityMain(ActivityMain activityMain) {
            injectActivityMain2(activityMain);
        }

        @Override
        public void injectActivityVideoPlayer(ActivityVideoPlayer activityVideoPlayer) {
            injectActivityVideoPlayer2(activityVideoPlayer);
        }

        public final PushHelper createPushHelper() {
            // Builds a new PushRepository through pushRepository each time, so ActivityMain and
            // FragmentSettings never share one.
            return new PushHelper(pushRepository(), applicationC.providePreferenceHelper());
        }

        public final PushRepository pushRepository() {
            return new PushRepository(applicationC.provideApiService());
        }

        public final PlayerAnalytics createVideoPlayerAnalytics() {
            return new PlayerAnalytics(ApplicationContextModule_ProvideContextFactory.provideContext(applicationC.appModule), applicationC.providePreferenceHelper());
        }

        @Override
        public ViewComponentBuilder viewComponentBuilder() {
            // Each call makes a builder for a view component under this activity; a View must be
            // set before build.
            return new ViewCBuilder(applicationC, activityRetainedCImpl, activityCImpl);
        }
    }

    /**
     * View component with no bindings of its own; it only keeps references to its three parent
     * components.
     */
    public static final class ViewCImpl extends ApplicationMain_HiltComponents.ViewC {
        public final ViewCImpl viewCImpl = this;

        public final ApplicationC applicationC;

        public final ActivityRetainedCImpl activityRetainedCImpl;

        public final ActivityCImpl activityCImpl;

        public ViewCImpl(ApplicationC applicationC, ActivityRetainedCImpl activityRetainedCImpl,
                ActivityCImpl activityCImpl, View viewParam) {
            this.applicationC = applicationC;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;


        }
    }

    /**
     * Fragment component: each inject method sets fields on one fragment type, taking helpers from
     * the activity component and system services from the root.
     */
    public static final class FragmentCImpl extends ApplicationMain_HiltComponents.FragmentC {
        public final FragmentCImpl fragmentCImpl = this;

        public final ApplicationC applicationC;

        public final ActivityRetainedCImpl activityRetainedCImpl;

        public final ActivityCImpl activityCImpl;

        public FragmentCImpl(ApplicationC applicationC, ActivityRetainedCImpl activityRetainedCImpl,
                ActivityCImpl activityCImpl, Fragment fragmentParam) {
            this.applicationC = applicationC;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;


        }

        public final AppWebViewClient createWebViewHelper() {
            // New web view client per call. Its ContentHelper is the root's shared instance, and
            // its LoginHelper is new.
            return new AppWebViewClient(ApplicationContextModule_ProvideContextFactory.provideContext(applicationC.appModule), applicationC.contentHelperProvider.get(), applicationC.provideLoginHelper());
        }

        @CanIgnoreReturnValue
        public final BaseFragment injectBaseFragment2(BaseFragment instance) {
            instance.analyticsHelper = activityCImpl.createAnalyticsHelper();
            instance.inputMethodManager = applicationC.provideInputMethodManager();
            return instance;
        }

        @CanIgnoreReturnValue
        public final FragmentFeedback injectFragmentFeedback2(FragmentFeedback instance) {
            instance.analyticsHelper = activityCImpl.createAnalyticsHelper();
            instance.inputMethodManager = applicationC.provideInputMethodManager();
            return instance;
        }

        @CanIgnoreReturnValue
        public final FragmentGalleryDetail injectFragmentGalleryDetail2(FragmentGalleryDetail instance) {
            instance.analyticsHelper = activityCImpl.createAnalyticsHelper();
            instance.inputMethodManager = applicationC.provideInputMethodManager();
            return instance;
        }

        @CanIgnoreReturnValue
        public final FragmentLogin injectFragmentLogin2(FragmentLogin instance) {
            instance.analyticsHelper = activityCImpl.createAnalyticsHelper();
            instance.inputMethodManager = applicationC.provideInputMethodManager();
            // FragmentLogin is the only fragment here that also receives an ActivityManager.
            instance.activityManager = applicationC.provideActivityManager();
            return instance;
        }

        @CanIgnoreReturnValue
        public final FragmentMobileReporter injectFragmentMobileReporter2(FragmentMobileReporter instance) {
            instance.analyticsHelper = activityCImpl.createAnalyticsHelper();
            instance.inputMethodManager = applicationC.provideInputMethodManager();
            return instance;
        }

        @CanIgnoreReturnValue
        public final FragmentSettings injectFragmentSettings2(FragmentSettings instance) {
            // FragmentSettings gets no InputMethodManager, unlike the other fragment inject
            // methods in this component.
            instance.pushHelper = activityCImpl.createPushHelper();
            instance.storeHelper = applicationC.providePreferenceHelper();
            instance.consentHelper = activityCImpl.createConsentHelper();
            instance.analyticsHelper = activityCImpl.createAnalyticsHelper();
            return instance;
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Delegates so fragments use the same key set and retained component as their
            // activity; a new factory is still built per call.
            return activityCImpl.getHiltInternalFactoryFactory();
        }

        @CanIgnoreReturnValue
        public final FragmentWebView injectFragmentWebView2(FragmentWebView instance) {
            instance.analyticsHelper = activityCImpl.createAnalyticsHelper();
            instance.inputMethodManager = applicationC.provideInputMethodManager();
            instance.telephonyManager = applicationC.provideTelephonyManager();
            instance.webViewClient = createWebViewHelper();
            instance.loginHelper = applicationC.provideLoginHelper();
            return instance;
        }

        @Override
        public void injectBaseFragment(BaseFragment baseFragment) {
            injectBaseFragment2(baseFragment);
        }

        @Override
        public void injectFragmentFeedback(FragmentFeedback fragmentFeedback) {
            injectFragmentFeedback2(fragmentFeedback);
        }

        @Override
        public void injectFragmentGalleryDetail(FragmentGalleryDetail fragmentGalleryDetail) {
            injectFragmentGalleryDetail2(fragmentGalleryDetail);
        }

        @Override
        public void injectFragmentLogin(FragmentLogin fragmentLogin) {
            injectFragmentLogin2(fragmentLogin);
        }

        @Override
        public void injectFragmentMobileReporter(FragmentMobileReporter fragmentMobileReporter) {
            injectFragmentMobileReporter2(fragmentMobileReporter);
        }

        @Override
        public void injectFragmentSettings(FragmentSettings fragmentSettings) {
            injectFragmentSettings2(fragmentSettings);
        }

        @Override
        public void injectFragmentWebView(FragmentWebView fragmentWebView) {
            injectFragmentWebView2(fragmentWebView);
        }

        @Override
        public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
            // Builder for views inside this fragment; it carries all four parent components.
            return new ViewWithFragmentCBuilder(applicationC, activityRetainedCImpl, activityCImpl, fragmentCImpl);
        }
    }

    /**
     * Component for a view inside a fragment, with no bindings of its own; it keeps references to
     * its four parents.
     */
    public static final class ViewWithFragmentCImpl extends ApplicationMain_HiltComponents.ViewWithFragmentC {
        public final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

        public final ApplicationC applicationC;

        public final ActivityRetainedCImpl activityRetainedCImpl;

        public final ActivityCImpl activityCImpl;

        public final FragmentCImpl fragmentCImpl;

        public ViewWithFragmentCImpl(ApplicationC applicationC, ActivityRetainedCImpl activityRetainedCImpl,
                ActivityCImpl activityCImpl, FragmentCImpl fragmentCImpl, View viewParam) {
            this.applicationC = applicationC;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;
            this.fragmentCImpl = fragmentCImpl;


        }
    }

    /**
     * Builder for ServiceCImpl; the Service must be supplied before build.
     */
    public static final class ServiceCBuilder implements ApplicationMain_HiltComponents.ServiceC.Builder {
        public Service service;

        public final ApplicationC applicationC;

        public ServiceCBuilder(ApplicationC applicationC) {
            this.applicationC = applicationC;
        }

        @Override
        public ApplicationMain_HiltComponents.ServiceC build() {
            // Throws IllegalStateException if service was never set.
            Preconditions.checkBuilderRequirement(service, Service.class);
            return new ServiceCImpl(applicationC, service);
        }

        @Override
        public ServiceCBuilder service(Service service) {
            // Rejects null at once with NullPointerException.
            this.service = Preconditions.checkNotNull(service);
            return this;
        }
    }

    /**
     * Needs both a SavedStateHandle and a ViewModelLifecycle. If neither is set, build fails on
     * SavedStateHandle first, because it is checked first.
     */
    public static final class ViewModelCBuilder implements ApplicationMain_HiltComponents.ViewModelC.Builder {
        public SavedStateHandle savedStateHandle;

        public ViewModelLifecycle viewModelLifecycle;

        public final ApplicationC applicationC;

        public final ActivityRetainedCImpl activityRetainedCImpl;

        public ViewModelCBuilder(ApplicationC applicationC,
                ActivityRetainedCImpl activityRetainedCImpl) {
            this.applicationC = applicationC;
            this.activityRetainedCImpl = activityRetainedCImpl;
        }

        @Override
        public ApplicationMain_HiltComponents.ViewModelC build() {
            Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
            Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
            // Each build returns a new ViewModelCImpl, so its uncached providers build from
            // scratch.
            return new ViewModelCImpl(applicationC, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
        }

        @Override
        public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
            this.savedStateHandle = Preconditions.checkNotNull(handle);
            return this;
        }

        @Override
        public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
            this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
            return this;
        }
    }

    /**
     * Builder for ViewCImpl; the View is the one required input.
     */
    public static final class ViewCBuilder implements ApplicationMain_HiltComponents.ViewC.Builder {
        public View view;

        public final ApplicationC applicationC;

        public final ActivityRetainedCImpl activityRetainedCImpl;

        public final ActivityCImpl activityCImpl;

        public ViewCBuilder(ApplicationC applicationC,
                ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
            this.applicationC = applicationC;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;
        }

        @Override
        public ApplicationMain_HiltComponents.ViewC build() {
            // Throws IllegalStateException if view was never set.
            Preconditions.checkBuilderRequirement(view, View.class);
            return new ViewCImpl(applicationC, activityRetainedCImpl, activityCImpl, view);
        }

        @Override
        public ViewCBuilder view(View view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }
    }

    /**
     * Same contract as ViewCBuilder, with the fragment component added as a fourth parent.
     */
    public static final class ViewWithFragmentCBuilder implements ApplicationMain_HiltComponents.ViewWithFragmentC.Builder {
        public View view;

        public final ApplicationC applicationC;

        public final ActivityRetainedCImpl activityRetainedCImpl;

        public final ActivityCImpl activityCImpl;

        public final FragmentCImpl fragmentCImpl;

        public ViewWithFragmentCBuilder(ApplicationC applicationC, ActivityRetainedCImpl activityRetainedCImpl,
                ActivityCImpl activityCImpl, FragmentCImpl fragmentCImpl) {
            this.applicationC = applicationC;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;
            this.fragmentCImpl = fragmentCImpl;
        }

        @Override
        public ApplicationMain_HiltComponents.ViewWithFragmentC build() {
            Preconditions.checkBuilderRequirement(view, View.class);
            return new ViewWithFragmentCImpl(applicationC, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
        }

        @Override
        public ViewWithFragmentCBuilder view(View view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }
    }

    /**
     * Builder for FragmentCImpl; a non-null Fragment must be set before build.
     */
    public static final class FragmentCBuilder implements ApplicationMain_HiltComponents.FragmentC.Builder {
        public Fragment fragment;

        public final ApplicationC applicationC;

        public final ActivityRetainedCImpl activityRetainedCImpl;

        public final ActivityCImpl activityCImpl;

        public FragmentCBuilder(ApplicationC applicationC,
                ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
            this.applicationC = applicationC;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;
        }

        @Override
        public ApplicationMain_HiltComponents.FragmentC build() {
            Preconditions.checkBuilderRequirement(fragment, Fragment.class);
            // Each build returns a new fragment component tied to the same activity component.
            return new FragmentCImpl(applicationC, activityRetainedCImpl, activityCImpl, fragment);
        }

        @Override
        public FragmentCBuilder fragment(Fragment fragment) {
            this.fragment = Preconditions.checkNotNull(fragment);
            return this;
        }
    }

    /**
     * Builder for ActivityCImpl. The setter rejects null, and build rejects a builder whose
     * activity was never set.
     */
    public static final class ActivityCBuilder implements ApplicationMain_HiltComponents.ActivityC.Builder {
        public Activity activity;

        public final ApplicationC applicationC;

        public final ActivityRetainedCImpl activityRetainedCImpl;

        public ActivityCBuilder(ApplicationC applicationC,
                ActivityRetainedCImpl activityRetainedCImpl) {
            this.applicationC = applicationC;
            this.activityRetainedCImpl = activityRetainedCImpl;
        }

        @Override
        public ActivityCBuilder activity(Activity activity) {
            this.activity = Preconditions.checkNotNull(activity);
            return this;
        }

        @Override
        public ApplicationMain_HiltComponents.ActivityC build() {
            Preconditions.checkBuilderRequirement(activity, Activity.class);
            return new ActivityCImpl(applicationC, activityRetainedCImpl, activity);
        }
    }

    /**
     * Each build gives a new ActivityRetainedCImpl with its own cached lifecycle.
     */
    public static final class ActivityRetainedCBuilder implements ApplicationMain_HiltComponents.ActivityRetainedC.Builder {
        public SavedStateHandleHolder savedStateHandleHolder;

        public final ApplicationC applicationC;

        public ActivityRetainedCBuilder(ApplicationC applicationC) {
            this.applicationC = applicationC;
        }

        @Override
        public ApplicationMain_HiltComponents.ActivityRetainedC build() {
            // Throws IllegalStateException if the holder was never set.
            Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
            return new ActivityRetainedCImpl(applicationC, savedStateHandleHolder);
        }

        @Override
        public ActivityRetainedCBuilder savedStateHandleHolder(
                SavedStateHandleHolder savedStateHandleHolder) {
            this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
            return this;
        }
    }
}
