/*
 * Builds one ApplicationComponent on top of a ServicesComponent and uses it to fill the fields of
 * the app's screens. The Builder collects a ServicesComponent and an activity, and build refuses
 * to go on unless both are set. initialize then wraps each service getter in a Provider and hands
 * those Providers to the view model factories, one per screen that has a view model. Each inject
 * method puts a new ViewModelFactory around the matching shared factory into the screen's
 * viewModelFactory field. It also copies schedulers, bus or markdown config straight from the
 * services component. Every service read goes through a null check that throws
 * NullPointerException instead of passing null on.
 */
package app.di;

import app.auth.callbacks.AccountCreatedViewModelFactory;
import app.auth.callbacks.SignInViewModelFactory;
import app.auth.callbacks.SignUpViewModelFactory;
import app.cache.db.AppDataStore;
import app.cache.db.TrackDao;
import app.course.adapter.BaseViewModelActivity;
import app.course.mapper.AuthRepository;
import app.course.mapper.CourseRepository;
import app.course.playback.CourseInfoViewModelFactory;
import app.course.playback.CoursesViewModelFactory;
import app.crashlog.ThrowableFormatter;
import app.di.factory.core.CurrentCourseStore;
import app.di.factory.core.UserStore;
import app.di.interceptor.CommunicationBus;
import app.download.DownloadProgressSource;
import app.download.DownloadQueue;
import app.errors.provider.StringResolver;
import app.analytics.event.AnalyticsInitializer;
import app.onboarding.rx.MainViewModelFactory;
import app.onboarding.rx.SplashViewModelFactory;
import app.profile.rx.AppInfoViewModelFactory;
import app.profile.rx.ClearDownloadProgressViewModelFactory;
import app.profile.rx.ResetCourseInfoViewModelFactory;
import app.viewmodel.factory.VideoPlayerViewModelFactory;
import app.viewmodel.factory.bonus.BonusContentViewModelFactory;

import com.solvotro.breakthrough.MainActivity;
import com.solvotro.breakthrough.auth.AccountCreatedFragment;
import com.solvotro.breakthrough.auth.SignInFragment;
import com.solvotro.breakthrough.auth.SignUpFragment;
import com.solvotro.breakthrough.bonuscontent.BonusContentFragment;
import com.solvotro.breakthrough.common.MarkdownFragment;
import com.solvotro.breakthrough.courses.CourseInfoFragment;
import com.solvotro.breakthrough.courses.CoursesFragment;
import com.solvotro.breakthrough.onboarding.SplashFragment;
import com.solvotro.breakthrough.profile.AppInfoFragment;
import com.solvotro.breakthrough.profile.ClearDownloadProgressFragment;
import com.solvotro.breakthrough.profile.ResetCourseInfoFragment;
import com.solvotro.breakthrough.video.VideoPlayerFragment;

import javax.inject.Provider;
import ru.noties.markwon.SpannableConfiguration;
import dagger.internal.Preconditions;

/**
 * Holds the services component, one Provider per service and one view model factory per screen.
 * All are public mutable fields, assigned once in initialize and not replaced by any code here.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppComponentImpl implements ApplicationComponent {
  // Read again on every getter and inject call, so a services component that returns a new object
  // per call gives each caller a new object.
  public ServicesComponent dependencies;

  // Passed as the first argument to all twelve view model factories built in initialize; the other
  // Provider fields go only to the factories that list them.
  public SchedulersGetter schedulersProvider;

  // courseRepositoryProvider, throwableFormatterProvider and analyticsProvider each reach six
  // factories, so one wrapper instance is shared by those six rather than built per factory.
  public CourseRepositoryProvider courseRepositoryProvider;

  public ThrowableFormatterProvider throwableFormatterProvider;

  public AuthRepositoryProvider authRepositoryProvider;

  public BusProvider busProvider;

  public CurrentCourseStoreProvider currentCourseStoreProvider;

  public DaoProvider daoProvider;

  public AnalyticsProvider analyticsProvider;

  // Each factory field is built once per component, and every later inject of its screen wraps
  // this same instance, so all such screens injected by one component share it.
  public CoursesViewModelFactory coursesViewModelFactory;

  public VideoPlayerViewModelFactory videoPlayerViewModelFactory;

  public TrackDaoProvider trackDaoProvider;

  public DownloadQueueProvider downloadQueueProvider;

  public ProgressSourceProvider progressSourceProvider;

  public CourseInfoViewModelFactory courseInfoViewModelFactory;

  public SplashViewModelFactory splashViewModelFactory;

  public SignUpViewModelFactory signUpViewModelFactory;

  public SignInViewModelFactory signInViewModelFactory;

  public AccountCreatedViewModelFactory accountCreatedViewModelFactory;

  // Used only by appInfoViewModelFactory.
  public UserStoreProvider userStoreProvider;

  public AppInfoViewModelFactory appInfoViewModelFactory;

  // Used only by resetCourseInfoViewModelFactory and clearDownloadProgressViewModelFactory.
  public StringResolverProvider stringResolverProvider;

  public ResetCourseInfoViewModelFactory resetCourseInfoViewModelFactory;

  public ClearDownloadProgressViewModelFactory clearDownloadProgressViewModelFactory;

  public BonusContentViewModelFactory bonusContentViewModelFactory;

  public MainViewModelFactory mainViewModelFactory;

  // Private, so the only way in is Builder.build, which has already rejected a missing activity or
  // services component.
  private AppComponentImpl(Builder builder) {

    initialize(builder);

  }

  // Returns a fresh, empty builder. Set activity and dependencies on it, then call build.
  public static Builder builder() {
    return new Builder();
  }

  // Wires every provider of the services component into the view model factories.
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Stored for the getters and inject methods. The Providers built below take
    // builder.dependencies, the same reference, so all of them read the same services component.
    this.dependencies = builder.dependencies;;
    // Built first because the very next line passes it to splashViewModelFactory. Moving a factory
    // above a Provider it uses would pass null into that factory.
    this.schedulersProvider = new SchedulersGetter(builder.dependencies);
    this.splashViewModelFactory = new SplashViewModelFactory(schedulersProvider);
    this.courseRepositoryProvider = new CourseRepositoryProvider(builder.dependencies);
    this.throwableFormatterProvider = new ThrowableFormatterProvider(builder.dependencies);
    this.authRepositoryProvider = new AuthRepositoryProvider(builder.dependencies);
    this.busProvider = new BusProvider(builder.dependencies);
    this.currentCourseStoreProvider = new CurrentCourseStoreProvider(builder.dependencies);
    this.daoProvider = new DaoProvider(builder.dependencies);
    this.analyticsProvider = new AnalyticsProvider(builder.dependencies);
    // Takes eight Providers, all built on the lines above; currentCourseStoreProvider goes to no
    // other factory.
    this.coursesViewModelFactory = new CoursesViewModelFactory(schedulersProvider, courseRepositoryProvider, throwableFormatterProvider, authRepositoryProvider, busProvider, currentCourseStoreProvider, daoProvider, analyticsProvider);
    this.videoPlayerViewModelFactory = new VideoPlayerViewModelFactory(schedulersProvider, busProvider);
    // These three Providers are created here, right before courseInfoViewModelFactory, the first
    // factory that needs them.
    this.trackDaoProvider = new TrackDaoProvider(builder.dependencies);
    this.downloadQueueProvider = new DownloadQueueProvider(builder.dependencies);
    this.progressSourceProvider = new ProgressSourceProvider(builder.dependencies);
    // Takes ten Providers, the most of any factory here, and every one of them was built above.
    this.courseInfoViewModelFactory = new CourseInfoViewModelFactory(schedulersProvider, authRepositoryProvider, busProvider, courseRepositoryProvider, throwableFormatterProvider, trackDaoProvider, downloadQueueProvider, progressSourceProvider, analyticsProvider, daoProvider);
    this.signUpViewModelFactory = new SignUpViewModelFactory(schedulersProvider, authRepositoryProvider, throwableFormatterProvider, courseRepositoryProvider, analyticsProvider);
    this.signInViewModelFactory = new SignInViewModelFactory(schedulersProvider, authRepositoryProvider, throwableFormatterProvider, courseRepositoryProvider, analyticsProvider);
    this.accountCreatedViewModelFactory = new AccountCreatedViewModelFactory(schedulersProvider);
    // Built late because appInfoViewModelFactory, its only user, comes next.
    this.userStoreProvider = new UserStoreProvider(builder.dependencies);
    this.appInfoViewModelFactory = new AppInfoViewModelFactory(schedulersProvider, authRepositoryProvider, courseRepositoryProvider, analyticsProvider, userStoreProvider, busProvider, downloadQueueProvider);
    this.stringResolverProvider = new StringResolverProvider(builder.dependencies);
    // stringResolverProvider is built on the line before because this is its first user.
    this.resetCourseInfoViewModelFactory = new ResetCourseInfoViewModelFactory(schedulersProvider, daoProvider, throwableFormatterProvider, stringResolverProvider, busProvider, analyticsProvider, courseRepositoryProvider);
    this.clearDownloadProgressViewModelFactory = new ClearDownloadProgressViewModelFactory(schedulersProvider, trackDaoProvider, daoProvider, downloadQueueProvider, throwableFormatterProvider, stringResolverProvider);
    this.bonusContentViewModelFactory = new BonusContentViewModelFactory(schedulersProvider);
    // Built last; it needs only schedulersProvider and progressSourceProvider, both set above.
    this.mainViewModelFactory = new MainViewModelFactory(schedulersProvider, progressSourceProvider);
  }

  // Hands callers outside this class the services component's schedulers without the Provider
  // wrapper.
  @Override
  public SchedulersProvider getSchedulers() {
    // Reads from the services component on every call and keeps nothing here.
    SchedulersProvider schedulers = dependencies.getSchedulers();
    // Dagger's Preconditions.checkNotNull throws NullPointerException with this message when the
    // services component returns null, so a null never leaves this method.
    Preconditions.checkNotNull(schedulers, "Cannot return null from a non-@Nullable component method");
    return schedulers;
  }

  @Override
  public AppDataStore getCourseDao() {
    // Returns whatever getAppDataStore yields, the same call daoProvider makes for the factories.
    AppDataStore appDataStore = dependencies.getAppDataStore();
    Preconditions.checkNotNull(appDataStore, "Cannot return null from a non-@Nullable component method");
    return appDataStore;
  }

  @Override
  public CourseRepository getCourseRepository() {
    CourseRepository courseRepository = dependencies.getCourseRepository();
    Preconditions.checkNotNull(courseRepository, "Cannot return null from a non-@Nullable component method");
    return courseRepository;
  }

  @Override
  public CommunicationBus getCommunicationBusProvider() {
    // Reads getCommunicationBus and applies the same null rule as the other getters.
    CommunicationBus communicationBus = dependencies.getCommunicationBus();
    Preconditions.checkNotNull(communicationBus, "Cannot return null from a non-@Nullable component method");
    return communicationBus;
  }

  // Each public inject method forwards to a private version that returns the instance; the
  // returned value is dropped here.
  @Override
  public void injectCourseInfoFragment(CourseInfoFragment courseInfoFragment) {
    injectCourseInfoFragment2(courseInfoFragment);
  }

  @Override
  public void injectCoursesFragment(CoursesFragment coursesFragment) {
    injectCoursesFragment2(coursesFragment);
  }

  @Override
  public void injectSignUpFragment(SignUpFragment signUpFragment) {
    injectSignUpFragment2(signUpFragment);
  }

  @Override
  public void injectSignInFragment(SignInFragment signInFragment) {
    injectSignInFragment2(signInFragment);
  }

  @Override
  public void injectMarkdownFragment(MarkdownFragment markdownFragment) {
    injectMarkdownFragment2(markdownFragment);
  }

  @Override
  public void injectClearDownloadProgressFragment(
      ClearDownloadProgressFragment clearDownloadProgressFragment) {
    injectClearDownloadProgressFragment2(clearDownloadProgressFragment);
  }

  @Override
  public void injectResetCourseInfoFragment(ResetCourseInfoFragment resetCourseInfoFragment) {
    injectResetCourseInfoFragment2(resetCourseInfoFragment);
  }

  @Override
  public void injectMainActivity(MainActivity mainActivity) {
    injectMainActivity2(mainActivity);
  }

  @Override
  public void injectAppInfoFragment(AppInfoFragment appInfoFragment) {
    injectAppInfoFragment2(appInfoFragment);
  }

  @Override
  public void injectBonusContentFragment(BonusContentFragment bonusContentFragment) {
    injectBonusContentFragment2(bonusContentFragment);
  }

  @Override
  public void injectVideoPlayerFragment(VideoPlayerFragment videoPlayerFragment) {
    injectVideoPlayerFragment2(videoPlayerFragment);
  }

  @Override
  public void injectSplashFragment(SplashFragment splashFragment) {
    injectSplashFragment2(splashFragment);
  }

  @Override
  public void injectAccountCreatedFragment(AccountCreatedFragment accountCreatedFragment) {
    injectAccountCreatedFragment2(accountCreatedFragment);
  }

  // Fills four fields in order. If any service returns null, the NullPointerException leaves
  // earlier fields already assigned: a null bus, for example, leaves viewModelFactory and
  // schedulersProvider set but markdownConfig untouched.
  private CourseInfoFragment injectCourseInfoFragment2(CourseInfoFragment instance) {
    // A new ViewModelFactory per call, wrapping the one courseInfoViewModelFactory built in
    // initialize; two injections give two wrappers around the same factory.
    instance.viewModelFactory = new ViewModelFactory<>(courseInfoViewModelFactory);
    SchedulersProvider schedulers = dependencies.getSchedulers();
    Preconditions.checkNotNull(schedulers, "Cannot return null from a non-@Nullable component method");
    instance.schedulersProvider = schedulers;
    CommunicationBus communicationBus = dependencies.getCommunicationBus();
    Preconditions.checkNotNull(communicationBus, "Cannot return null from a non-@Nullable component method");
    instance.communicationBusProvider = communicationBus;
    // Markdown config is fetched only here and in the MarkdownFragment injection.
    SpannableConfiguration markdownConfig = dependencies.getMarkdownConfig();
    Preconditions.checkNotNull(markdownConfig, "Cannot return null from a non-@Nullable component method");
    instance.markdownConfig = markdownConfig;
    return instance;
  }

  // Same two-field shape as the SignUp, SignIn, ClearDownloadProgress, ResetCourseInfo, AppInfo,
  // BonusContent, VideoPlayer, Splash and AccountCreated injections: wrap the factory, then copy
  // schedulers.
  private CoursesFragment injectCoursesFragment2(CoursesFragment instance) {
    instance.viewModelFactory = new ViewModelFactory<>(coursesViewModelFactory);
    // Schedulers come straight from dependencies here, not from schedulersProvider; both paths end
    // in the same getSchedulers call.
    SchedulersProvider schedulers = dependencies.getSchedulers();
    Preconditions.checkNotNull(schedulers, "Cannot return null from a non-@Nullable component method");
    instance.schedulersProvider = schedulers;
    return instance;
  }

  private SignUpFragment injectSignUpFragment2(SignUpFragment instance) {
    instance.viewModelFactory = new ViewModelFactory<>(signUpViewModelFactory);
    SchedulersProvider schedulers = dependencies.getSchedulers();
    Preconditions.checkNotNull(schedulers, "Cannot return null from a non-@Nullable component method");
    instance.schedulersProvider = schedulers;
    return instance;
  }

  private SignInFragment injectSignInFragment2(SignInFragment instance) {
    instance.viewModelFactory = new ViewModelFactory<>(signInViewModelFactory);
    SchedulersProvider schedulers = dependencies.getSchedulers();
    Preconditions.checkNotNull(schedulers, "Cannot return null from a non-@Nullable component method");
    instance.schedulersProvider = schedulers;
    return instance;
  }

  // The only screen here with no view model factory; it receives the markdown config alone.
  private MarkdownFragment injectMarkdownFragment2(MarkdownFragment instance) {
    SpannableConfiguration markdownConfig = dependencies.getMarkdownConfig();
    Preconditions.checkNotNull(markdownConfig, "Cannot return null from a non-@Nullable component method");
    instance.markdownConfig = markdownConfig;
    return instance;
  }

  private ClearDownloadProgressFragment injectClearDownloadProgressFragment2(
      ClearDownloadProgressFragment instance) {
    instance.viewModelFactory = new ViewModelFactory<>(clearDownloadProgressViewModelFactory);
    SchedulersProvider schedulers = dependencies.getSchedulers();
    Preconditions.checkNotNull(schedulers, "Cannot return null from a non-@Nullable component method");
    instance.schedulersProvider = schedulers;
    return instance;
  }

  private ResetCourseInfoFragment injectResetCourseInfoFragment2(ResetCourseInfoFragment instance) {
    instance.viewModelFactory = new ViewModelFactory<>(resetCourseInfoViewModelFactory);
    SchedulersProvider schedulers = dependencies.getSchedulers();
    Preconditions.checkNotNull(schedulers, "Cannot return null from a non-@Nullable component method");
    instance.schedulersProvider = schedulers;
    return instance;
  }

  // Sets only viewModelFactory; unlike the fragments it gets no schedulers, so it makes no call on
  // the services component.
  private MainActivity injectMainActivity2(MainActivity instance) {
    instance.viewModelFactory = new ViewModelFactory<>(mainViewModelFactory);
    return instance;
  }

  // appInfoViewModelFactory is the only factory holding userStoreProvider.
  private AppInfoFragment injectAppInfoFragment2(AppInfoFragment instance) {
    instance.viewModelFactory = new ViewModelFactory<>(appInfoViewModelFactory);
    SchedulersProvider schedulers = dependencies.getSchedulers();
    Preconditions.checkNotNull(schedulers, "Cannot return null from a non-@Nullable component method");
    instance.schedulersProvider = schedulers;
    return instance;
  }

  // bonusContentViewModelFactory was built with schedulersProvider alone.
  private BonusContentFragment injectBonusContentFragment2(BonusContentFragment instance) {
    instance.viewModelFactory = new ViewModelFactory<>(bonusContentViewModelFactory);
    SchedulersProvider schedulers = dependencies.getSchedulers();
    Preconditions.checkNotNull(schedulers, "Cannot return null from a non-@Nullable component method");
    instance.schedulersProvider = schedulers;
    return instance;
  }

  // videoPlayerViewModelFactory holds the schedulers and bus Providers, while the fragment itself
  // receives only schedulers.
  private VideoPlayerFragment injectVideoPlayerFragment2(VideoPlayerFragment instance) {
    instance.viewModelFactory = new ViewModelFactory<>(videoPlayerViewModelFactory);
    SchedulersProvider schedulers = dependencies.getSchedulers();
    Preconditions.checkNotNull(schedulers, "Cannot return null from a non-@Nullable component method");
    instance.schedulersProvider = schedulers;
    return instance;
  }

  // splashViewModelFactory, like the bonus and account-created factories, has only
  // schedulersProvider.
  private SplashFragment injectSplashFragment2(SplashFragment instance) {
    instance.viewModelFactory = new ViewModelFactory<>(splashViewModelFactory);
    SchedulersProvider schedulers = dependencies.getSchedulers();
    Preconditions.checkNotNull(schedulers, "Cannot return null from a non-@Nullable component method");
    instance.schedulersProvider = schedulers;
    return instance;
  }

  private AccountCreatedFragment injectAccountCreatedFragment2(AccountCreatedFragment instance) {
    instance.viewModelFactory = new ViewModelFactory<>(accountCreatedViewModelFactory);
    SchedulersProvider schedulers = dependencies.getSchedulers();
    Preconditions.checkNotNull(schedulers, "Cannot return null from a non-@Nullable component method");
    instance.schedulersProvider = schedulers;
    return instance;
  }

  // Collects the two inputs for build. Its constructor is private, so instances come only from
  // AppComponentImpl.builder.
  public static final class Builder {
    public BaseViewModelActivity<?, ?, ?> activity;

    public ServicesComponent dependencies;

    private Builder() {
    }

    /**
     * A null argument throws NullPointerException with message activity at once, so the field
     * stays null only if this was never called. A second call replaces the first value.
     */
    public Builder activity(BaseViewModelActivity<?, ?, ?> activity) {
      this.activity = Preconditions.checkNotNull(activity, "activity");
      return this;
    }

    /**
     * Stores the argument as dependencies; the parameter is named appComponent, and so is the null
     * message.
     */
    public Builder appComponent(ServicesComponent appComponent) {
      this.dependencies = Preconditions.checkNotNull(appComponent, "appComponent");
      return this;
    }

    /**
     * Both activity and dependencies must be set before build. If either is null, an
     * IllegalStateException is thrown that names the missing class.
     */
    public AppComponentImpl build() {
      // activity is checked first, so when both are missing only BaseViewModelActivity is named in
      // the exception.
      if (activity == null) {
        throw new IllegalStateException(BaseViewModelActivity.class.getCanonicalName() + " must be set");
      }
      if (dependencies == null) {
        throw new IllegalStateException(ServicesComponent.class.getCanonicalName() + " must be set");
      }
      // Both fields are known non-null here, and the constructor reads dependencies from this
      // builder.
      return new AppComponentImpl(this);
    }
  }

  // Each provider below exposes one dependency of the services component.
  public static class DaoProvider implements Provider<AppDataStore> {
    /**
     * Final and set once by the constructor. A null passed in is not checked until get, which then
     * throws NullPointerException on the call.
     */
    public final ServicesComponent dependencies;

    public DaoProvider(ServicesComponent dependencies) {
      this.dependencies = dependencies;
    }

    /**
     * Every get call asks the services component again, and no value is cached in this provider.
     */
    @Override
    public AppDataStore get() {
      // A null from getAppDataStore ends here as NullPointerException, so callers of get never see
      // null; four factories take this Provider.
      AppDataStore appDataStore = dependencies.getAppDataStore();
      Preconditions.checkNotNull(appDataStore, "Cannot return null from a non-@Nullable component method");
      return appDataStore;
    }
  }

  // Given to six factories: courses, course info, sign up, sign in, app info and reset course
  // info.
  public static class AnalyticsProvider implements Provider<AnalyticsInitializer> {
    public final ServicesComponent dependencies;

    public AnalyticsProvider(ServicesComponent dependencies) {
      this.dependencies = dependencies;
    }

    /**
     * Reads the analytics client through getAnalytics.
     */
    @Override
    public AnalyticsInitializer get() {
      AnalyticsInitializer analytics = dependencies.getAnalytics();
      Preconditions.checkNotNull(analytics, "Cannot return null from a non-@Nullable component method");
      return analytics;
    }
  }

  // Reads getCourseRepository and reaches six factories, the same set that takes
  // analyticsProvider.
  public static class CourseRepositoryProvider implements Provider<CourseRepository> {
    public final ServicesComponent dependencies;

    public CourseRepositoryProvider(ServicesComponent dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public CourseRepository get() {
      CourseRepository courseRepository = dependencies.getCourseRepository();
      Preconditions.checkNotNull(courseRepository, "Cannot return null from a non-@Nullable component method");
      return courseRepository;
    }
  }

  // Reads getCourseStore and is used by coursesViewModelFactory alone.
  public static class CurrentCourseStoreProvider implements Provider<CurrentCourseStore> {
    public final ServicesComponent dependencies;

    public CurrentCourseStoreProvider(ServicesComponent dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public CurrentCourseStore get() {
      CurrentCourseStore courseStore = dependencies.getCourseStore();
      Preconditions.checkNotNull(courseStore, "Cannot return null from a non-@Nullable component method");
      return courseStore;
    }
  }

  // Five factories take this: courses, course info, sign up, sign in and app info.
  public static class AuthRepositoryProvider implements Provider<AuthRepository> {
    public final ServicesComponent dependencies;

    public AuthRepositoryProvider(ServicesComponent dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public AuthRepository get() {
      AuthRepository authRepository = dependencies.getAuthRepository();
      Preconditions.checkNotNull(authRepository, "Cannot return null from a non-@Nullable component method");
      return authRepository;
    }
  }

  // Taken only by the course info and clear download progress factories.
  public static class TrackDaoProvider implements Provider<TrackDao> {
    public final ServicesComponent dependencies;

    public TrackDaoProvider(ServicesComponent dependencies) {
      this.dependencies = dependencies;
    }

    /**
     * Yields the TrackDao.
     */
    @Override
    public TrackDao get() {
      TrackDao trackDao = dependencies.getTrackDao();
      Preconditions.checkNotNull(trackDao, "Cannot return null from a non-@Nullable component method");
      return trackDao;
    }
  }

  // Wrapped for five factories, while getCommunicationBusProvider and injectCourseInfoFragment2
  // call getCommunicationBus directly; both paths reach the same method.
  public static class BusProvider implements Provider<CommunicationBus> {
    public final ServicesComponent dependencies;

    public BusProvider(ServicesComponent dependencies) {
      this.dependencies = dependencies;
    }

    /**
     * Yields the CommunicationBus.
     */
    @Override
    public CommunicationBus get() {
      CommunicationBus communicationBus = dependencies.getCommunicationBus();
      Preconditions.checkNotNull(communicationBus, "Cannot return null from a non-@Nullable component method");
      return communicationBus;
    }
  }

  // Reaches only courseInfoViewModelFactory and mainViewModelFactory.
  public static class ProgressSourceProvider implements Provider<DownloadProgressSource> {
    public final ServicesComponent dependencies;

    public ProgressSourceProvider(ServicesComponent dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public DownloadProgressSource get() {
      DownloadProgressSource progressSource = dependencies.getProgressSource();
      Preconditions.checkNotNull(progressSource, "Cannot return null from a non-@Nullable component method");
      return progressSource;
    }
  }

  // Six factories take this: courses, course info, sign up, sign in, reset course info and clear
  // download progress.
  public static class ThrowableFormatterProvider implements Provider<ThrowableFormatter> {
    public final ServicesComponent dependencies;

    public ThrowableFormatterProvider(ServicesComponent dependencies) {
      this.dependencies = dependencies;
    }

    /**
     * Yields the ThrowableFormatter.
     */
    @Override
    public ThrowableFormatter get() {
      ThrowableFormatter throwableFormatter = dependencies.getThrowableFormatter();
      Preconditions.checkNotNull(throwableFormatter, "Cannot return null from a non-@Nullable component method");
      return throwableFormatter;
    }
  }

  // Reads getUserStore on each get, for appInfoViewModelFactory only.
  public static class UserStoreProvider implements Provider<UserStore> {
    public final ServicesComponent dependencies;

    public UserStoreProvider(ServicesComponent dependencies) {
      this.dependencies = dependencies;
    }

    /**
     * Yields the UserStore.
     */
    @Override
    public UserStore get() {
      UserStore userStore = dependencies.getUserStore();
      Preconditions.checkNotNull(userStore, "Cannot return null from a non-@Nullable component method");
      return userStore;
    }
  }

  // Used by the course info, app info and clear download progress factories.
  public static class DownloadQueueProvider implements Provider<DownloadQueue> {
    public final ServicesComponent dependencies;

    public DownloadQueueProvider(ServicesComponent dependencies) {
      this.dependencies = dependencies;
    }

    /**
     * Yields the DownloadQueue.
     */
    @Override
    public DownloadQueue get() {
      DownloadQueue downloadQueue = dependencies.getDownloadQueue();
      Preconditions.checkNotNull(downloadQueue, "Cannot return null from a non-@Nullable component method");
      return downloadQueue;
    }
  }

  // Its two users, the reset and clear factories, receive this wrapper rather than the resolver
  // itself.
  public static class StringResolverProvider implements Provider<StringResolver> {
    public final ServicesComponent dependencies;

    public StringResolverProvider(ServicesComponent dependencies) {
      this.dependencies = dependencies;
    }

    /**
     * Yields the StringResolver through getStringResolver.
     */
    @Override
    public StringResolver get() {
      StringResolver stringResolver = dependencies.getStringResolver();
      Preconditions.checkNotNull(stringResolver, "Cannot return null from a non-@Nullable component method");
      return stringResolver;
    }
  }

  // Its name differs from the SchedulersProvider type it yields; get calls the same getSchedulers
  // that the inject methods call.
  public static class SchedulersGetter implements Provider<SchedulersProvider> {
    public final ServicesComponent dependencies;

    public SchedulersGetter(ServicesComponent dependencies) {
      this.dependencies = dependencies;
    }

    /**
     * Yields the SchedulersProvider. Several factories receive this as their first argument.
     */
    @Override
    public SchedulersProvider get() {
      SchedulersProvider schedulers = dependencies.getSchedulers();
      Preconditions.checkNotNull(schedulers, "Cannot return null from a non-@Nullable component method");
      return schedulers;
    }
  }
}
