/*
 * Builds and holds the app-wide object graph: a Builder collects the Application, the Context and
 * four modules, and the constructor wires every binding into provider fields in dependency order.
 * Most bindings are wrapped in DoubleCheck, so the first get() creates the object and later calls
 * reuse it, while stringResolver and keyValueStore stay uncached. The getters return those shared
 * instances, and the inject methods copy them into services that Android creates itself, such as
 * DownloadsService and TrackPlayerService. Network, cache, download, playback and UI bindings all
 * draw on the same schedulers, bus, Gson and key-value store.
 */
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
import app.cache.di.DataModule;
import app.cache.di.CacheDaoFactory;
import app.cache.di.CacheDatabaseFactory;
import com.solvotro.breakthrough.logic.cache.CacheDatabase;
import app.cache.di.TrackDaoFactory;
import app.cache.ErrorMessageResolver;
import app.mobile.core.data.errorhandling.ErrorMessageResolverFactory;
import app.course.mapper.AuthRepository;
import app.mobile.core.data.repository.AuthRepositoryFactory;
import app.course.mapper.CourseRepository;
import app.mobile.core.data.repository.CourseRepositoryFactory;
import app.di.factory.DownloadStatusReaderFactory;
import app.di.factory.DownloadObserver;
import app.di.factory.DownloadStatusReader;
import app.di.factory.DownloadObserverFactory;
import app.errors.AndroidErrorMessageProvider;
import app.mobile.core.errors.AndroidErrorMessageProviderFactory;
import app.model.BuildInfo;
import app.di.interceptor.AuthInterceptor;
import app.di.interceptor.CommunicationBus;
import app.di.interceptor.AuthInterceptorFactory;
import app.di.interceptor.InterceptorHolder;
import app.di.module.network.AuthApiProvider;
import com.google.gson.Gson;
import ru.noties.markwon.SpannableConfiguration;
import ru.noties.markwon.UrlProcessor;
import app.di.module.network.CacheProvider;
import app.di.module.network.CommunicationBusProvider;
import app.di.module.network.KeyValueStoreProvider;
import app.di.module.network.CourseApiProvider;
import app.di.module.network.GsonConverterProvider;
import app.di.module.network.GsonProvider;
import app.di.module.network.LoggingInterceptorProvider;
import app.di.module.network.OkHttpClientProvider;
import app.di.module.network.RetrofitFactory;
import app.di.factory.core.AuthTokenStore;
import app.di.factory.core.NotificationIdStoreFactory;
import app.di.factory.core.CurrentCourseStore;
import app.di.factory.core.CurrentCourseStoreFactory;
import app.di.factory.core.AuthTokenStoreFactory;
import app.di.factory.core.NotificationIdStore;
import app.di.factory.core.UserStoreFactory;
import app.di.factory.core.UserStore;
import app.di.util.ImageBinderFactory;
import app.di.util.InsetsApplierFactory;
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
import dagger.internal.InstanceFactory;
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
public final class ServicesComponentImpl implements ServicesComponent {
    /**
     * Kept so getThrowableFormatter can null-check it; the data bindings in the constructor take
     * builder.dataModule directly.
     */
    public DataModule dataModule;
    public Provider<Application> application;
    public Provider<AppDataStore> appDataStore;
    public Provider<CacheDatabase> cacheDatabase;
    public Provider<CourseCacheRepository> courseCacheRepository;
    public Provider<CourseRepository> courseRepository;
    public Provider<CourseApi> courseApi;
    /**
     * Typed as the concrete factory rather than Provider because it is used without a DoubleCheck
     * wrapper.
     */
    public KeyValueStoreProvider keyValueStore;
    public Provider<Context> context;
    public Provider<Gson> gson;
    public Provider<CurrentCourseStore> currentCourseStore;
    public Provider<AuthApi> authApi;
    public Provider<UserStore> userStore;
    public Provider<AuthRepository> authRepository;
    public Provider<AuthTokenStore> authTokenStore;
    public Provider<InterceptorHolder> interceptorHolder;
    public Provider<CommunicationBus> bus;
    public Provider<AuthInterceptor> authInterceptor;
    public Provider<Retrofit> retrofit;
    public Provider<OkHttpClient> okHttpClient;
    public Provider<GsonConverterFactory> gsonConverterFactory;
    public Provider<BuildInfo> buildInfo;
    public Provider<Cache> cache;
    public Provider<HttpLoggingInterceptor> loggingInterceptor;
    public Provider<DownloadObserver> downloadObserver;
    public Provider<HandlerThread> handlerThread;
    public Provider<Handler> handler;
    public Provider<DownloadPathResolver> fileHelper;
    public Provider<DownloadProgressSource> downloadBus;
    /**
     * Typed as DownloadQueue, but DownloadQueueFactory fills it with a DownloadsRepository.
     */
    public Provider<DownloadQueue> downloadQueue;
    public Provider<DownloadStatusReader> downloadStatusReader;
    public Provider<TrackDao> trackDao;
    public Provider<ErrorMessageResolver> errorMessageResolver;
    public AppModule appModule;
    public Provider<AnalyticsInitializer> analyticsInitializer;
    public Application baseApplication;
    public Provider<InsetsApplier> insetsApplier;
    public Provider<ImageBinder> imageBinder;
    public Provider<DataBindingComponentImpl> bindingComponent;
    public Provider<RequestManager> requestManager;
    public Provider<AndroidErrorMessageProvider> errorMessageProvider;
    /**
     * Stored as the concrete StringsProvider; it is passed to ErrorMessageResolverFactory, while
     * getStringResolver calls the static provideStrings instead.
     */
    public StringsProvider stringResolver;
    public Provider<UrlProcessor> urlProcessor;
    public Provider<SpannableConfiguration> markdownConfig;
    public Provider<ConnectivityManager> connectivityManager;
    public Provider<NotificationIdStore> notificationIdStore;
    public Provider<SchedulersProvider> schedulers;
    public Provider<PlaylistState> playlistState;
    public Provider<PlaybackPresenter> playbackPresenter;

    /**
     * Bindings are wired in dependency order. Each factory receives the current value of the
     * provider fields it needs, so a field must be assigned before any line that passes it. Moving
     * a line above its dependencies would hand a factory a null provider, which only fails on the
     * first get().
     */
    public ServicesComponentImpl(Builder builder) {
        // Schedulers come first because the cache, download and playback bindings below all take
        // them.
        this.schedulers = DoubleCheck.provider(SchedulersProviderFactory.INSTANCE);
        this.dataModule = builder.dataModule;
        // InstanceFactory wraps the builder's Application as a provider that always returns that
        // same object, so no DoubleCheck is needed.
        this.application = InstanceFactory.create(builder.application);
        this.connectivityManager = DoubleCheck.provider(new ConnectivityManagerProvider(builder.appModule, this.application));
        // Needs only the Application, so it is wired right after it and before stringResolver,
        // which takes it.
        this.errorMessageProvider = DoubleCheck.provider(new AndroidErrorMessageProviderFactory(this.application));
        // Not wrapped in DoubleCheck, so this component adds no caching of its own to it.
        this.stringResolver = new StringsProvider(builder.appModule, this.errorMessageProvider);
        this.gson = DoubleCheck.provider(new GsonProvider(builder.dataModule));
        // Takes connectivityManager, stringResolver and gson, all assigned above; this is the same
        // object that getThrowableFormatter returns.
        this.errorMessageResolver = DoubleCheck.provider(new ErrorMessageResolverFactory(this.connectivityManager, this.stringResolver, this.gson));
        // The Context is the builder's own object, separate from application: the HTTP cache,
        // key-value store, downloads, rich text and playback take this one, while
        // connectivityManager, cacheDatabase, buildInfo and the other AppModule bindings use
        // application.
        this.context = InstanceFactory.create(builder.context);
        // The HTTP cache and the logging interceptor are assigned here so that the OkHttp client
        // provider below can take them.
        this.cache = DoubleCheck.provider(new CacheProvider(builder.dataModule, this.context));
        this.loggingInterceptor = DoubleCheck.provider(new LoggingInterceptorProvider(builder.dataModule));
        // One cached bus: the auth token store, the auth interceptor, the course repository, the
        // downloads and the playback bindings all receive this provider, so they share one bus
        // object.
        this.bus = DoubleCheck.provider(new CommunicationBusProvider(builder.dataModule));
        // Like stringResolver, this is not wrapped in DoubleCheck. Each store built from it below
        // (authTokenStore, currentCourseStore, userStore, notificationIdStore) is cached separately.
        this.keyValueStore = new KeyValueStoreProvider(builder.dataModule, this.context);
        // The interceptor below takes this store, so the store has to be assigned first.
        this.authTokenStore = DoubleCheck.provider(new AuthTokenStoreFactory(this.keyValueStore, this.gson, this.bus));
        this.authInterceptor = DoubleCheck.provider(new AuthInterceptorFactory(this.bus, this.authTokenStore));
        this.interceptorHolder = DoubleCheck.provider(new InterceptorHolderProvider(builder.appModule, this.application));
        // The client is built from the cached cache, logging, auth interceptor and interceptorHolder
        // bindings. Every Retrofit API below therefore shares one client, one HTTP cache and one
        // interceptor chain.
        this.okHttpClient = DoubleCheck.provider(new OkHttpClientProvider(builder.dataModule, this.cache, this.loggingInterceptor, this.authInterceptor, this.interceptorHolder));
        // The converter takes the cached gson, so Retrofit parses with the same Gson that the
        // key-value stores use.
        this.gsonConverterFactory = DoubleCheck.provider(new GsonConverterProvider(builder.dataModule, this.gson));
        // Created before retrofit, which takes it; analyticsInitializer further down takes the
        // same cached BuildInfo.
        this.buildInfo = DoubleCheck.provider(new BuildInfoProvider(builder.appModule, this.application));
        // courseApi and authApi both take this cached Retrofit, so they share the same client and
        // converter.
        this.retrofit = DoubleCheck.provider(new RetrofitFactory(builder.dataModule, this.okHttpClient, this.gsonConverterFactory, this.buildInfo));
        this.courseApi = DoubleCheck.provider(new CourseApiProvider(builder.dataModule, this.retrofit));
        // One cached database feeds both appDataStore and trackDao, so they work on the same
        // database instance.
        this.cacheDatabase = DoubleCheck.provider(new CacheDatabaseFactory(builder.dataModule, this.application));
        this.appDataStore = DoubleCheck.provider(new CacheDaoFactory(builder.dataModule, this.cacheDatabase));
        // Built on the uncached keyValueStore and the cached gson, and created before
        // courseRepository, which takes it.
        this.currentCourseStore = DoubleCheck.provider(new CurrentCourseStoreFactory(this.keyValueStore, this.gson));
        this.courseCacheRepository = DoubleCheck.provider(new CacheRepositoryFactory(this.appDataStore, this.schedulers));
        // Combines the network API with the local store and the cache repository; all four inputs
        // must already be assigned, which is why it comes after them.
        this.courseRepository = DoubleCheck.provider(new CourseRepositoryFactory(this.courseApi, this.appDataStore, this.currentCourseStore, this.courseCacheRepository, this.bus));
        this.authApi = DoubleCheck.provider(new AuthApiProvider(builder.dataModule, this.retrofit));
        this.userStore = DoubleCheck.provider(new UserStoreFactory(this.keyValueStore, this.gson));
        // authApi and userStore are assigned in the two lines before, and authTokenStore much
        // earlier for the interceptor, so the repository and the interceptor share one token
        // store.
        this.authRepository = DoubleCheck.provider(new AuthRepositoryFactory(this.authApi, this.authTokenStore, this.userStore));
        // Must exist before downloadQueue and downloadObserver, which take it.
        this.trackDao = DoubleCheck.provider(new TrackDaoFactory(builder.dataModule, this.cacheDatabase));
        // fileHelper comes before downloadStatusReader, which takes it, and is later shared by the
        // queue, the observer and the playback presenter.
        this.fileHelper = DoubleCheck.provider(new DownloadHelperFactory(builder.downloadsModule, this.context));
        this.downloadStatusReader = DoubleCheck.provider(new DownloadStatusReaderFactory(this.context, this.fileHelper));
        this.downloadBus = DoubleCheck.provider(new DownloadBusFactory(builder.downloadsModule));
        // The download queue, downloadObserver and DownloadsService all take the same cached
        // downloadBus, bus and fileHelper bindings, so they hold the same instances.
        this.downloadQueue =
                DoubleCheck.provider(
                        new DownloadQueueFactory(
                                builder.downloadsModule,
                                this.context,
                                this.trackDao,
                                this.bus,
                                this.downloadStatusReader,
                                this.downloadBus,
                                this.fileHelper,
                                this.schedulers));
        this.handlerThread = DoubleCheck.provider(new HandlerThreadFactory(builder.downloadsModule));
        // The handler is built on the cached HandlerThread, so all work posted through it runs on
        // that single thread.
        this.handler = DoubleCheck.provider(new HandlerFactory(builder.downloadsModule, this.handlerThread));
        // Takes handler, so handlerThread and handler must be assigned first; it shares
        // downloadStatusReader, trackDao and downloadBus with the queue.
        this.downloadObserver =
                DoubleCheck.provider(
                        new DownloadObserverFactory(
                                this.handler,
                                this.downloadStatusReader,
                                this.bus,
                                this.schedulers,
                                this.trackDao,
                                this.downloadBus,
                                this.fileHelper));
        // Needs buildInfo and must come before playlistState and playbackPresenter, which take it.
        this.analyticsInitializer = DoubleCheck.provider(new AnalyticsClientProvider(builder.appModule, this.buildInfo));
        // Kept as the raw Application because injectMessagingService casts it to BaseApplication.
        this.baseApplication = builder.application;
        // The returned providers are not kept.
        DoubleCheck.provider(new InputMethodManagerProvider(builder.appModule, this.application));
        DoubleCheck.provider(new DisplayProvider(builder.appModule, this.application));
        // InsetsApplierFactory.INSTANCE is one shared provider object; DoubleCheck still makes the
        // applier itself a single instance.
        this.insetsApplier = DoubleCheck.provider(InsetsApplierFactory.INSTANCE);
        this.requestManager = DoubleCheck.provider(new GlideRequestManagerProvider(builder.appModule, this.application));
        // imageBinder takes requestManager, and bindingComponent takes imageBinder and
        // insetsApplier, so these three lines must stay in this order.
        this.imageBinder = DoubleCheck.provider(new ImageBinderFactory(this.requestManager));
        this.bindingComponent = DoubleCheck.provider(new DataBindingComponentProvider(this.insetsApplier, this.imageBinder));
        // Read later by injectMessagingService and getStringResolver. A null value only fails
        // when one of them is called.
        this.appModule = builder.appModule;
        // urlProcessor must exist before markdownConfig, which passes it into the Markwon builder.
        this.urlProcessor = DoubleCheck.provider(new UrlProcessorProvider(builder.richTextModule));
        this.markdownConfig = DoubleCheck.provider(new RichTextProvider(builder.richTextModule, this.context, this.urlProcessor));
        // Built from the same uncached keyValueStore and cached gson as the other stores;
        // injectMessagingService hands it to the messaging service.
        this.notificationIdStore = DoubleCheck.provider(new NotificationIdStoreFactory(this.keyValueStore, this.gson));
        // Must be assigned before playbackPresenter, which takes this provider.
        this.playlistState =
                DoubleCheck.provider(new PlaylistStateFactory(this.bus, this.appDataStore, this.schedulers, this.analyticsInitializer));
        // Takes courseRepository and fileHelper from far above as well as playlistState, so it
        // must stay last in this constructor.
        this.playbackPresenter =
                DoubleCheck.provider(
                        new PlaybackPresenterFactory(
                                this.context,
                                this.bus,
                                this.appDataStore,
                                this.schedulers,
                                this.fileHelper,
                                this.playlistState,
                                this.analyticsInitializer,
                                this.courseRepository));
    }

    @Override
    public SchedulersProvider getSchedulers() {
        // Returns the one cached SchedulersProvider that the cache, download and playback bindings
        // also received.
        return this.schedulers.get();
    }

    @Override
    public AppDataStore getAppDataStore() {
        return this.appDataStore.get();
    }

    @Override
    public CourseRepository getCourseRepository() {
        // Returns the instance held by the DoubleCheck wrapper, so repeated calls and all other
        // consumers see the same repository.
        return this.courseRepository.get();
    }

    @Override
    public CommunicationBus getCommunicationBus() {
        return this.bus.get();
    }

    @Override
    public UserStore getUserStore() {
        return this.userStore.get();
    }

    @Override
    public CurrentCourseStore getCourseStore() {
        return this.currentCourseStore.get();
    }

    @Override
    public void injectDownloadsService(DownloadsService downloadsService) {
        // Every field comes from a cached binding, so the service shares its listener, bus and
        // progress source with the download queue.
        downloadsService.listener = this.downloadObserver.get();
        downloadsService.schedulers = this.schedulers.get();
        // Instantiates the download queue; the instance is not assigned.
        this.downloadQueue.get();
        downloadsService.bus = this.bus.get();
        downloadsService.downloadBus = this.downloadBus.get();
    }

    @Override
    public AuthRepository getAuthRepository() {
        // Built on the cached authApi, token store and user store, so it shares its token store
        // with the auth interceptor.
        return this.authRepository.get();
    }

    @Override
    public DownloadQueue getDownloadQueue() {
        // Returns the same DownloadsRepository that injectDownloadsService causes to be created,
        // built by DownloadQueueFactory.
        return this.downloadQueue.get();
    }

    @Override
    public void injectMessagingService(BreakthroughMessagingService breakthroughMessagingService) {
        // These three fields come from cached bindings and are set before any check runs, so they
        // stay set even if the null checks below throw.
        breakthroughMessagingService.store = this.notificationIdStore.get();
        breakthroughMessagingService.schedulersProvider = this.schedulers.get();
        breakthroughMessagingService.requestManager = this.requestManager.get();
        AppModule module = this.appModule;
        Application app = this.baseApplication;
        if (module == null) {
            // throw null raises a NullPointerException, so a missing app module fails this
            // injection here.
            throw null;
        } else if (app == null) {
            // Builder.build() rejects a null application, so this branch is not taken through
            // build(); when it is, the message names "application".
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "application");
            throw null;
        } else {
            // The application must be a BaseApplication, otherwise this cast throws
            // ClassCastException.
            BaseApplication baseApp = (BaseApplication) app;
            // The cast result is non-null here, so this check passes; the service then gets the
            // application itself as its app state provider.
            Preconditions.checkNotNull(
                    baseApp, "Cannot return null from a non-@Nullable @Provides method");
            breakthroughMessagingService.appStateProvider = baseApp;
        }
    }

    @Override
    public DataBindingComponentImpl getBindingComponent() {
        // Returns the binding component that holds the cached insets applier and image binder;
        // every call returns the same instance.
        return this.bindingComponent.get();
    }

    @Override
    public TrackDao getTrackDao() {
        // The same TrackDao instance that the download queue and the observer were given.
        return this.trackDao.get();
    }

    @Override
    public AnalyticsInitializer getAnalytics() {
        return this.analyticsInitializer.get();
    }

    @Override
    public ThrowableFormatter getThrowableFormatter() {
        // Returns the cached ErrorMessageResolver as the ThrowableFormatter, so both resolve to
        // one object. dataModule must be set, or a NullPointerException is thrown.
        DataModule module = this.dataModule;
        // The resolver is fetched before dataModule is checked, so the first call creates the
        // error resolver even when the check then throws.
        ErrorMessageResolver resolver = this.errorMessageResolver.get();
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
    public StringResolver getStringResolver() {
        // No cached binding here: each call goes through StringsProvider.provideStrings with the
        // cached message provider.
        AppModule module = this.appModule;
        AndroidErrorMessageProvider messageProvider = this.errorMessageProvider.get();
        // messageProvider is the cached AndroidErrorMessageProvider, the same one stringResolver
        // was built on in the constructor.
        return StringsProvider.provideStrings(module, messageProvider);
    }

    @Override
    public void injectTrackPlayerService(TrackPlayerService trackPlayerService) {
        // Receives the cached PlaybackPresenter, which was built from the shared bus, file helper,
        // playlist state, analytics and course repository.
        trackPlayerService.audioServiceBinder = this.playbackPresenter.get();
        // Instantiates the bus; the instance is not assigned.
        this.bus.get();
    }

    @Override
    public SpannableConfiguration getMarkdownConfig() {
        return this.markdownConfig.get();
    }

    @Override
    public void injectApplication(BaseApplication application) {
        // The application gets the same AnalyticsInitializer as getAnalytics, playlistState
        // and playbackPresenter.
        application.analyticsProvider = this.analyticsInitializer.get();
    }

    @Override
    public DownloadProgressSource getProgressSource() {
        // Returns the same cached progress source that DownloadsService, the download queue and
        // the observer receive.
        return this.downloadBus.get();
    }

    /**
     * Injects nothing; the target is left unchanged.
     */
    @Override
    public void injectNetworkImageGlideModule(NetworkImageGlideModule target) {
    }

    /**
     * Start here: set application and context, then call build().
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * The component reads these fields only in its constructor, so set them all first; later
     * changes to the builder never reach a built component. A null module is only detected when a
     * binding that uses it is first requested.
     */
    public static final class Builder {
        public DataModule dataModule;
        public Application application;
        public Context context;
        public RichTextModule richTextModule;
        public AppModule appModule;
        public DownloadsModule downloadsModule;

        public Builder() { }

        public Builder application(Application application) {
            // Preconditions.checkNotNull rejects null at once with a NullPointerException naming
            // "application"; the module fields have no setter method here, and build() fills in
            // defaults for them.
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
        public ServicesComponentImpl build() {
            // application and context are checked first and throw IllegalStateException with the
            // class's canonical name, e.g. "android.app.Application must be set".
            if (application == null) {
                throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
            }
            if (context == null) {
                throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
            }
            // A module already assigned to the public field is kept; only a null one is replaced,
            // so a caller may supply its own module instance.
            if (dataModule == null) {
                dataModule = new DataModule();
            }
            if (appModule == null) {
                appModule = new AppModule();
            }
            if (richTextModule == null) {
                richTextModule = new RichTextModule();
            }
            if (downloadsModule == null) {
                downloadsModule = new DownloadsModule();
            }
            return new ServicesComponentImpl(this);
        }
    }
}
