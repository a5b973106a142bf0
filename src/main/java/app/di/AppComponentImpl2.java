package app.di;

import app.crashlog.ThrowableFormatter;
import app.analytics.event.AnalyticsInitializer;
import app.download.DownloadPathResolver;
import app.download.DownloadProgressSource;
import app.download.DownloadQueue;
import app.glide.NetworkImageGlideModule;
import com.bumptech.glide.RequestManager;
import app.errors.provider.StringResolver;
import app.courses.playback.PlaylistStateFactory;
import app.courses.playback.PlaybackPresenter;
import app.courses.playback.PlaylistState;
import app.courses.playback.PlaybackPresenterFactory;
import app.cache.db.AppDataStore;
import app.cache.db.CacheRepositoryFactory;
import app.cache.db.CourseCacheRepository;
import app.cache.db.TrackDao;
import app.cache.di.AppComponentImpl;
import app.cache.di.CacheDaoFactory;
import app.cache.di.CacheDatabaseFactory;
import com.solvotro.breakthrough.logic.cache.CacheDatabase;
import app.cache.di.SecondaryCacheDaoFactory;
import app.cache.ErrorMessageResolver;
import app.mobile.core.data.errorhandling.ErrorMessageResolverFactory;
import app.course.mapper.AuthRepository;
import app.mobile.core.data.repository.AuthRepositoryFactory;
import app.course.mapper.CourseRepository;
import app.mobile.core.data.repository.CourseRepositoryFactory;
import app.di.factory.ContextServiceFactory;
import app.di.factory.DownloadObserver;
import app.di.factory.DownloadStatusReader;
import app.di.factory.ViewModelDependenciesFactory;
import app.errors.AndroidErrorMessageProvider;
import app.mobile.core.errors.AndroidErrorMessageProviderFactory;
import app.model.BuildInfo;
import app.di.interceptor.AuthInterceptor;
import app.di.interceptor.CommunicationBus;
import app.di.interceptor.HttpInterceptorFactory;
import app.di.interceptor.InterceptorHolder;
import app.di.module.network.AuthApiProvider;
import com.google.gson.Gson;
import ru.noties.markwon.SpannableConfiguration;
import ru.noties.markwon.UrlProcessor;
import app.di.module.network.CacheProvider;
import app.di.module.network.ContextStoreProvider;
import app.di.module.network.CourseApiProvider;
import app.di.module.network.GsonConverterProvider;
import app.di.module.network.GsonProvider;
import app.di.module.network.LoggingInterceptorProvider;
import app.di.module.network.OkHttpClientProvider;
import app.di.module.network.RetrofitFactory;
import app.di.factory.core.AuthTokenStore;
import app.di.factory.core.ConfigFactory;
import app.di.factory.core.CurrentCourseStore;
import app.di.factory.core.DataFactory;
import app.di.factory.core.DataServiceFactory;
import app.di.factory.core.NotificationIdStore;
import app.di.factory.core.StoreFactory;
import app.di.factory.core.UserStore;
import app.di.util.DataSourceFactory;
import app.di.util.EmptyStateFactory;
import app.di.util.ImageBinder;
import app.di.util.InsetsApplier;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.HandlerThread;

import com.solvotro.breakthrough.api.AuthApi;
import com.solvotro.breakthrough.api.CourseApi;
import com.solvotro.breakthrough.core.BaseApplication;
import com.solvotro.breakthrough.core.notifications.BreakthroughMessagingService;
import com.solvotro.breakthrough.courses.trackplayer.TrackPlayerService;
import com.solvotro.breakthrough.download.DownloadsService;

import dagger.internal.DoubleCheck;
import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import dagger.internal.Preconditions;

/**
 * Application-wide dependency graph. Each binding wrapped in DoubleCheck.provider is created on
 * its first get() and then reused, so every consumer in this component shares one instance of it.
 */
public final class AppComponentImpl2 implements ServicesComponent {
    public AppComponentImpl appModule;
    public Provider<Application> application;
    public Provider<AppDataStore> playDao;
    public Provider<CacheDatabase> fileManager;
    public Provider<CourseCacheRepository> downloadDao;
    public Provider<CourseRepository> playerController;
    public Provider<CourseApi> courseApi;
    public ContextStoreProvider apiModule;
    public Provider<Context> context;
    public Provider<Gson> gson;
    public Provider<CurrentCourseStore> busClient;
    public Provider<AuthApi> authApi;
    public Provider<UserStore> apiHelper;
    public Provider<AuthRepository> playerHelper;
    public Provider<AuthTokenStore> requestHelper;
    public Provider<InterceptorHolder> threadFactory;
    public Provider<CommunicationBus> bus;
    public Provider<AuthInterceptor> dataStore;
    public Provider<Retrofit> retrofit;
    public Provider<OkHttpClient> okHttpClient;
    public Provider<GsonConverterFactory> gsonConverterFactory;
    public Provider<BuildInfo> rxCallAdapterFactory;
    public Provider<Cache> cache;
    public Provider<HttpLoggingInterceptor> loggingInterceptor;
    public Provider<DownloadObserver> downloadService;
    public Provider<HandlerThread> handlerThread;
    public Provider<Handler> handler;
    public Provider<DownloadPathResolver> fileHelper;
    public Provider<DownloadProgressSource> downloadBus;
    public Provider<DownloadQueue> downloadManager;
    public Provider<DownloadStatusReader> downloadManagerHelper;
    public Provider<TrackDao> filesDao;
    public Provider<ErrorMessageResolver> errorHandler;
    public AppModule lifecycleModule;
    public Provider<AnalyticsInitializer> downloadStore;
    public Application baseApplication;
    public Provider<InsetsApplier> analyticsClient;
    public Provider<ImageBinder> analyticsTracker;
    public Provider<DataBindingComponentImpl> bindingComponent;
    public Provider<RequestManager> notificationManager;
    public Provider<AndroidErrorMessageProvider> networkMonitor;
    public StringsProvider networkHelper;
    public Provider<UrlProcessor> eventBus;
    public Provider<SpannableConfiguration> eventDispatcher;
    public Provider<ConnectivityManager> connectivityManager;
    public Provider<NotificationIdStore> notificationsApi;
    public Provider<SchedulersProvider> schedulers;
    public Provider<PlaylistState> syncManager;
    public Provider<PlaybackPresenter> trackPlayerSession;

    /**
     * Bindings are wired in dependency order. Each factory receives the current value of the
     * provider fields it needs, so a field must be assigned before any line that passes it. Moving
     * a line above its dependencies would hand a factory a null provider, which only fails on the
     * first get().
     */
    public AppComponentImpl2(Builder builder) {
        // Schedulers come first because the cache, download and playback bindings below all take
        // them.
        this.schedulers = DoubleCheck.provider(InstanceFactory.INSTANCE);
        this.appModule = builder.appModule;
        this.application = dagger.internal.InstanceFactory.create(builder.application);
        this.connectivityManager = DoubleCheck.provider(new ConnectivityManagerProvider(builder.lifecycleModule, this.application));
        this.networkMonitor = DoubleCheck.provider(new AndroidErrorMessageProviderFactory(this.application));
        // Not wrapped in DoubleCheck, so this component adds no caching of its own to it.
        this.networkHelper = new StringsProvider(builder.lifecycleModule, this.networkMonitor);
        this.gson = DoubleCheck.provider(new GsonProvider(builder.appModule));
        this.errorHandler = DoubleCheck.provider(new ErrorMessageResolverFactory(this.connectivityManager, this.networkHelper, this.gson));
        this.context = dagger.internal.InstanceFactory.create(builder.context);
        this.cache = DoubleCheck.provider(new CacheProvider(builder.appModule, this.context));
        this.loggingInterceptor = DoubleCheck.provider(new LoggingInterceptorProvider(builder.appModule));
        this.bus = DoubleCheck.provider(new app.di.module.network.ModelProvider(builder.appModule));
        // Like networkHelper, this is not wrapped in DoubleCheck. Each store built from it below
        // (requestHelper, busClient, apiHelper, notificationsApi) is cached separately.
        this.apiModule = new ContextStoreProvider(builder.appModule, this.context);
        this.requestHelper = DoubleCheck.provider(new DataServiceFactory(this.apiModule, this.gson, this.bus));
        this.dataStore = DoubleCheck.provider(new HttpInterceptorFactory(this.bus, this.requestHelper));
        this.threadFactory = DoubleCheck.provider(new CommunicationBusProvider(builder.lifecycleModule, this.application));
        // The client is built from the cached cache, logging, auth interceptor and threadFactory
        // bindings. Every Retrofit API below therefore shares one client, one HTTP cache and one
        // interceptor chain.
        this.okHttpClient = DoubleCheck.provider(new OkHttpClientProvider(builder.appModule, this.cache, this.loggingInterceptor, this.dataStore, this.threadFactory));
        this.gsonConverterFactory = DoubleCheck.provider(new GsonConverterProvider(builder.appModule, this.gson));
        this.rxCallAdapterFactory = DoubleCheck.provider(new ApiConfigProvider(builder.lifecycleModule, this.application));
        // courseApi and authApi both take this cached Retrofit, so they share the same client and
        // converter.
        this.retrofit = DoubleCheck.provider(new RetrofitFactory(builder.appModule, this.okHttpClient, this.gsonConverterFactory, this.rxCallAdapterFactory));
        this.courseApi = DoubleCheck.provider(new CourseApiProvider(builder.appModule, this.retrofit));
        this.fileManager = DoubleCheck.provider(new CacheDatabaseFactory(builder.appModule, this.application));
        this.playDao = DoubleCheck.provider(new CacheDaoFactory(builder.appModule, this.fileManager));
        this.busClient = DoubleCheck.provider(new DataFactory(this.apiModule, this.gson));
        this.downloadDao = DoubleCheck.provider(new CacheRepositoryFactory(this.playDao, this.schedulers));
        this.playerController = DoubleCheck.provider(new CourseRepositoryFactory(this.courseApi, this.playDao, this.busClient, this.downloadDao, this.bus));
        this.authApi = DoubleCheck.provider(new AuthApiProvider(builder.appModule, this.retrofit));
        this.apiHelper = DoubleCheck.provider(new StoreFactory(this.apiModule, this.gson));
        this.playerHelper = DoubleCheck.provider(new AuthRepositoryFactory(this.authApi, this.requestHelper, this.apiHelper));
        this.filesDao = DoubleCheck.provider(new SecondaryCacheDaoFactory(builder.appModule, this.fileManager));
        this.fileHelper = DoubleCheck.provider(new DownloadHelperFactory(builder.downloadsModule, this.context));
        this.downloadManagerHelper = DoubleCheck.provider(new ContextServiceFactory(this.context, this.fileHelper));
        this.downloadBus = DoubleCheck.provider(new DownloadBusFactory(builder.downloadsModule));
        // The download queue, downloadService and DownloadsService all take the same cached
        // downloadBus, bus and fileHelper bindings, so they hold the same instances.
        this.downloadManager =
                DoubleCheck.provider(
                        new DownloadManagerFactory(
                                builder.downloadsModule,
                                this.context,
                                this.filesDao,
                                this.bus,
                                this.downloadManagerHelper,
                                this.downloadBus,
                                this.fileHelper,
                                this.schedulers));
        this.handlerThread = DoubleCheck.provider(new HandlerThreadFactory(builder.downloadsModule));
        // The handler is built on the cached HandlerThread, so all work posted through it runs on
        // that single thread.
        this.handler = DoubleCheck.provider(new HandlerFactory(builder.downloadsModule, this.handlerThread));
        this.downloadService =
                DoubleCheck.provider(
                        new ViewModelDependenciesFactory(
                                this.handler,
                                this.downloadManagerHelper,
                                this.bus,
                                this.schedulers,
                                this.filesDao,
                                this.downloadBus,
                                this.fileHelper));
        this.downloadStore = DoubleCheck.provider(new BuildConfigProvider(builder.lifecycleModule, this.rxCallAdapterFactory));
        // Kept as the raw Application because injectMessagingService casts it to BaseApplication.
        this.baseApplication = builder.application;
        // The returned providers are not kept.
        DoubleCheck.provider(new InputMethodManagerProvider(builder.lifecycleModule, this.application));
        DoubleCheck.provider(new DisplayProvider(builder.lifecycleModule, this.application));
        this.analyticsClient = DoubleCheck.provider(EmptyStateFactory.INSTANCE);
        this.notificationManager = DoubleCheck.provider(new GlideRequestManagerProvider(builder.lifecycleModule, this.application));
        this.analyticsTracker = DoubleCheck.provider(new DataSourceFactory(this.notificationManager));
        this.bindingComponent = DoubleCheck.provider(new ModelProvider(this.analyticsClient, this.analyticsTracker));
        // Read later by injectMessagingService and getPlayerController. A null value only fails
        // when one of them is called.
        this.lifecycleModule = builder.lifecycleModule;
        this.eventBus = DoubleCheck.provider(new SingletonProvider(builder.richTextModule));
        this.eventDispatcher = DoubleCheck.provider(new RichTextProvider(builder.richTextModule, this.context, this.eventBus));
        this.notificationsApi = DoubleCheck.provider(new ConfigFactory(this.apiModule, this.gson));
        // Must be assigned before trackPlayerSession, which takes this provider.
        this.syncManager =
                DoubleCheck.provider(new PlaylistStateFactory(this.bus, this.playDao, this.schedulers, this.downloadStore));
        this.trackPlayerSession =
                DoubleCheck.provider(
                        new PlaybackPresenterFactory(
                                this.context,
                                this.bus,
                                this.playDao,
                                this.schedulers,
                                this.fileHelper,
                                this.syncManager,
                                this.downloadStore,
                                this.playerController));
    }

    @Override
    public SchedulersProvider getSchedulers() {
        return this.schedulers.get();
    }

    @Override
    public AppDataStore getAppDataStore() {
        return this.playDao.get();
    }

    @Override
    public CourseRepository getCourseRepository() {
        return this.playerController.get();
    }

    @Override
    public CommunicationBus getCommunicationBus() {
        return this.bus.get();
    }

    @Override
    public UserStore getUserStore() {
        return this.apiHelper.get();
    }

    @Override
    public CurrentCourseStore getCourseStore() {
        return this.busClient.get();
    }

    @Override
    public void injectDownloadsService(DownloadsService downloadsService) {
        // Every field comes from a cached binding, so the service shares its listener, bus and
        // progress source with the download queue.
        downloadsService.listener = this.downloadService.get();
        downloadsService.schedulers = this.schedulers.get();
        // Instantiates the download queue; the instance is not assigned.
        this.downloadManager.get();
        downloadsService.bus = this.bus.get();
        downloadsService.downloadBus = this.downloadBus.get();
    }

    @Override
    public AuthRepository getAuthRepository() {
        return this.playerHelper.get();
    }

    @Override
    public DownloadQueue getDownloadQueue() {
        return this.downloadManager.get();
    }

    @Override
    public void injectMessagingService(BreakthroughMessagingService breakthroughMessagingService) {
        breakthroughMessagingService.store = this.notificationsApi.get();
        breakthroughMessagingService.schedulersProvider = this.schedulers.get();
        breakthroughMessagingService.requestManager = this.notificationManager.get();
        AppModule module = this.lifecycleModule;
        Application app = this.baseApplication;
        if (module == null) {
            // throw null raises a NullPointerException, so a missing lifecycle module fails this
            // injection here.
            throw null;
        } else if (app == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "application");
            throw null;
        } else {
            // The application must be a BaseApplication, otherwise this cast throws
            // ClassCastException.
            BaseApplication baseApp = (BaseApplication) app;
            Preconditions.checkNotNull(
                    baseApp, "Cannot return null from a non-@Nullable @Provides method");
            breakthroughMessagingService.appStateProvider = baseApp;
        }
    }

    @Override
    public DataBindingComponentImpl getBindingComponent() {
        return this.bindingComponent.get();
    }

    @Override
    public TrackDao getTrackDao() {
        return this.filesDao.get();
    }

    @Override
    public AnalyticsInitializer getPreferenceStore() {
        return this.downloadStore.get();
    }

    @Override
    public ThrowableFormatter getThrowableFormatter() {
        // Returns the cached ErrorMessageResolver as the ThrowableFormatter, so both resolve to
        // one object. appModule must be set, or a NullPointerException is thrown.
        AppComponentImpl module = this.appModule;
        ErrorMessageResolver resolver = this.errorHandler.get();
        if (module == null) {
            throw null;
        } else if (resolver == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "errorHandler");
            throw null;
        } else {
            Preconditions.checkNotNull(
                    resolver, "Cannot return null from a non-@Nullable @Provides method");
            return resolver;
        }
    }

    @Override
    public StringResolver getPlayerController() {
        // No cached binding here: each call goes through StringsProvider.provideStrings with the
        // cached message provider.
        AppModule module = this.lifecycleModule;
        AndroidErrorMessageProvider messageProvider = this.networkMonitor.get();
        return StringsProvider.provideStrings(module, messageProvider);
    }

    @Override
    public void injectTrackPlayerService(TrackPlayerService trackPlayerService) {
        trackPlayerService.audioServiceBinder = this.trackPlayerSession.get();
        // Instantiates the bus; the instance is not assigned.
        this.bus.get();
    }

    @Override
    public SpannableConfiguration getMarkdownConfig() {
        return this.eventDispatcher.get();
    }

    @Override
    public void injectApplication(BaseApplication application) {
        // The application gets the same AnalyticsInitializer as getPreferenceStore, syncManager
        // and trackPlayerSession.
        application.analyticsProvider = this.downloadStore.get();
    }

    @Override
    public DownloadProgressSource getProgressSource() {
        return this.downloadBus.get();
    }

    /**
     * Injects nothing; the target is left unchanged.
     */
    @Override
    public void injectNetworkImageGlideModule(NetworkImageGlideModule target) {
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The component reads these fields only in its constructor, so set them all first; later
     * changes to the builder never reach a built component. A null module is only detected when a
     * binding that uses it is first requested.
     */
    public static final class Builder {
        public AppComponentImpl appModule;
        public Application application;
        public Context context;
        public RichTextModule richTextModule;
        public AppModule lifecycleModule;
        public DownloadsModule downloadsModule;

        public Builder() { }

        public Builder application(Application application) {
            this.application = Preconditions.checkNotNull(application, "application");
            return this;
        }

        public Builder context(Context context) {
            this.context = Preconditions.checkNotNull(context, "context");
            return this;
        }

        /**
         * The application and context must be set; the modules default to new instances.
         */
        public AppComponentImpl2 build() {
            if (application == null) {
                throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
            }
            if (context == null) {
                throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
            }
            if (appModule == null) {
                appModule = new AppComponentImpl();
            }
            if (lifecycleModule == null) {
                lifecycleModule = new AppModule();
            }
            if (richTextModule == null) {
                richTextModule = new RichTextModule();
            }
            if (downloadsModule == null) {
                downloadsModule = new DownloadsModule();
            }
            return new AppComponentImpl2(this);
        }
    }
}
