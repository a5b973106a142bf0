/*
 * Creates CourseInfoViewModel instances for dependency injection. The factory keeps ten providers
 * rather than resolved objects. Each get() calls every provider anew and passes the results to a
 * fresh view model, so each call yields a distinct CourseInfoViewModel. Whether its dependencies
 * are shared or new depends on how each provider is bound.
 */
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

public final class CourseInfoViewModelFactory implements Factory<CourseInfoViewModel> {
  public final Provider<SchedulersProvider> schedulersProvider;

  public final Provider<AuthRepository> authRepositoryProvider;

  public final Provider<CommunicationBus> communicationBusProvider;

  public final Provider<CourseRepository> courseRepositoryProvider;

  public final Provider<ThrowableFormatter> throwableFormatterProvider;

  public final Provider<TrackDao> trackDaoProvider;

  public final Provider<DownloadQueue> downloadQueueProvider;

  public final Provider<DownloadProgressSource> downloadProgressSourceProvider;

  public final Provider<AnalyticsInitializer> analyticsInitializerProvider;

  public final Provider<AppDataStore> appDataStoreProvider;

  /**
   * Only stores the providers; none is invoked here, so no dependency is created until get() runs.
   */
  public CourseInfoViewModelFactory(Provider<SchedulersProvider> schedulersProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<CommunicationBus> communicationBusProvider,
      Provider<CourseRepository> courseRepositoryProvider,
      Provider<ThrowableFormatter> throwableFormatterProvider,
      Provider<TrackDao> trackDaoProvider,
      Provider<DownloadQueue> downloadQueueProvider,
      Provider<DownloadProgressSource> downloadProgressSourceProvider,
      Provider<AnalyticsInitializer> analyticsInitializerProvider,
      Provider<AppDataStore> appDataStoreProvider) {
    this.schedulersProvider = schedulersProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.communicationBusProvider = communicationBusProvider;
    this.courseRepositoryProvider = courseRepositoryProvider;
    this.throwableFormatterProvider = throwableFormatterProvider;
    this.trackDaoProvider = trackDaoProvider;
    this.downloadQueueProvider = downloadQueueProvider;
    this.downloadProgressSourceProvider = downloadProgressSourceProvider;
    this.analyticsInitializerProvider = analyticsInitializerProvider;
    this.appDataStoreProvider = appDataStoreProvider;
  }

  @Override
  public CourseInfoViewModel get() {
    // Java evaluates these arguments left to right, so the providers are called in parameter
    // order, schedulers first and app data store last. If one throws, the later ones are not
    // called and no view model is returned. Each argument must stay at the position the
    // CourseInfoViewModel constructor expects.
    return new CourseInfoViewModel(schedulersProvider.get(), authRepositoryProvider.get(), communicationBusProvider.get(), courseRepositoryProvider.get(), throwableFormatterProvider.get(), trackDaoProvider.get(), downloadQueueProvider.get(), downloadProgressSourceProvider.get(), analyticsInitializerProvider.get(), appDataStoreProvider.get());
  }
}
