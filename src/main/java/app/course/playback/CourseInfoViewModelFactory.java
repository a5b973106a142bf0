package app.course.playback;

import app.analytics.event.AnalyticsInitializer;
import app.cache.db.AppDataStore;
import app.cache.db.TrackDao;
import app.course.mapper.AuthRepository;
import app.course.mapper.CourseRepository;
import app.crashlog.ThrowableFormatter;
import app.di.interceptor.CommunicationBus;
import app.di.SchedulersProvider;
import app.download.DownloadProgressSource;
import app.download.DownloadQueue;

import com.solvotro.breakthrough.logic.courses.CourseInfoViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a new CourseInfoViewModel on every get(). No instance is kept between calls.
 */
public final class CourseInfoViewModelFactory implements Factory<CourseInfoViewModel> {
  public final Provider<SchedulersProvider> userRepository;

  public final Provider<AuthRepository> courseDataSource;

  public final Provider<CommunicationBus> analyticsTracker;

  public final Provider<CourseRepository> courseRepository;

  public final Provider<ThrowableFormatter> progressRepository;

  public final Provider<TrackDao> sectionDao;

  public final Provider<DownloadQueue> lessonRepository;

  public final Provider<DownloadProgressSource> enrollmentRepository;

  public final Provider<AnalyticsInitializer> configService;

  public final Provider<AppDataStore> cacheDao;

  /**
   * Only stores the ten providers. Resolution is deferred until get(), so building the factory
   * touches no database or download state.
   */
  public CourseInfoViewModelFactory(Provider<SchedulersProvider> userRepository,
      Provider<AuthRepository> courseDataSource,
      Provider<CommunicationBus> analyticsTracker,
      Provider<CourseRepository> courseRepository,
      Provider<ThrowableFormatter> progressRepository,
      Provider<TrackDao> sectionDao,
      Provider<DownloadQueue> lessonRepository,
      Provider<DownloadProgressSource> enrollmentRepository,
      Provider<AnalyticsInitializer> configService,
      Provider<AppDataStore> cacheDao) {
    this.userRepository = userRepository;
    this.courseDataSource = courseDataSource;
    this.analyticsTracker = analyticsTracker;
    this.courseRepository = courseRepository;
    this.progressRepository = progressRepository;
    this.sectionDao = sectionDao;
    this.lessonRepository = lessonRepository;
    this.enrollmentRepository = enrollmentRepository;
    this.configService = configService;
    this.cacheDao = cacheDao;
  }

  @Override
  public CourseInfoViewModel get() {
    // Every provider is resolved on each call, so dependencies are only as shared as their own
    // providers make them. The argument order follows the CourseInfoViewModel constructor.
    return new CourseInfoViewModel(userRepository.get(), courseDataSource.get(), analyticsTracker.get(), courseRepository.get(), progressRepository.get(), sectionDao.get(), lessonRepository.get(), enrollmentRepository.get(), configService.get(), cacheDao.get());
  }
}
