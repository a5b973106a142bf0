package app.course.playback;

import app.analytics.event.AnalyticsInitializer;
import app.cache.db.AppDataStore;
import app.course.mapper.AuthRepository;
import app.course.mapper.CourseRepository;
import app.crashlog.ThrowableFormatter;
import app.di.factory.core.CurrentCourseStore;
import app.di.interceptor.CommunicationBus;
import app.di.SchedulersProvider;

import com.solvotro.breakthrough.logic.courses.CoursesViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a new CoursesViewModel on every get(). Nothing is cached here, so two calls give two
 * separate view models.
 */
public final class CoursesViewModelFactory implements Factory<CoursesViewModel> {
  public final Provider<SchedulersProvider> userRepository;

  public final Provider<CourseRepository> courseRepository;

  public final Provider<ThrowableFormatter> progressRepository;

  public final Provider<AuthRepository> courseDataSource;

  public final Provider<CommunicationBus> analyticsTracker;

  public final Provider<CurrentCourseStore> preferences;

  public final Provider<AppDataStore> cacheDao;

  public final Provider<AnalyticsInitializer> configService;

  /**
   * Only stores the providers. No dependency is resolved until get() runs.
   */
  public CoursesViewModelFactory(Provider<SchedulersProvider> userRepository,
      Provider<CourseRepository> courseRepository,
      Provider<ThrowableFormatter> progressRepository,
      Provider<AuthRepository> courseDataSource,
      Provider<CommunicationBus> analyticsTracker,
      Provider<CurrentCourseStore> preferences,
      Provider<AppDataStore> cacheDao,
      Provider<AnalyticsInitializer> configService) {
    this.userRepository = userRepository;
    this.courseRepository = courseRepository;
    this.progressRepository = progressRepository;
    this.courseDataSource = courseDataSource;
    this.analyticsTracker = analyticsTracker;
    this.preferences = preferences;
    this.cacheDao = cacheDao;
    this.configService = configService;
  }

  @Override
  public CoursesViewModel get() {
    // All eight providers are resolved at call time. If a provider is unscoped, each view model
    // gets its own fresh dependencies.
    return new CoursesViewModel(userRepository.get(), courseRepository.get(), progressRepository.get(), courseDataSource.get(), analyticsTracker.get(), preferences.get(), cacheDao.get(), configService.get());
  }
}
