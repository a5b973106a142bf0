/*
 * Creates CoursesViewModel instances for dependency injection from eight providers, among them the
 * current-course store and the app data store. get() resolves every provider on each call and
 * hands the results to a new view model, so each call returns a distinct instance.
 */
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

public final class CoursesViewModelFactory implements Factory<CoursesViewModel> {
  public final Provider<SchedulersProvider> schedulersProvider;

  public final Provider<CourseRepository> courseRepositoryProvider;

  public final Provider<ThrowableFormatter> throwableFormatterProvider;

  public final Provider<AuthRepository> authRepositoryProvider;

  public final Provider<CommunicationBus> communicationBusProvider;

  /**
   * Supplies the CurrentCourseStore, a dependency that CourseInfoViewModelFactory does not take.
   */
  public final Provider<CurrentCourseStore> currentCourseStoreProvider;

  public final Provider<AppDataStore> appDataStoreProvider;

  public final Provider<AnalyticsInitializer> analyticsInitializerProvider;

  /**
   * The parameter order differs from CourseInfoViewModelFactory's and follows this factory's own
   * field order; the providers are only stored, not called.
   */
  public CoursesViewModelFactory(Provider<SchedulersProvider> schedulersProvider,
      Provider<CourseRepository> courseRepositoryProvider,
      Provider<ThrowableFormatter> throwableFormatterProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<CommunicationBus> communicationBusProvider,
      Provider<CurrentCourseStore> currentCourseStoreProvider,
      Provider<AppDataStore> appDataStoreProvider,
      Provider<AnalyticsInitializer> analyticsInitializerProvider) {
    this.schedulersProvider = schedulersProvider;
    this.courseRepositoryProvider = courseRepositoryProvider;
    this.throwableFormatterProvider = throwableFormatterProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.communicationBusProvider = communicationBusProvider;
    this.currentCourseStoreProvider = currentCourseStoreProvider;
    this.appDataStoreProvider = appDataStoreProvider;
    this.analyticsInitializerProvider = analyticsInitializerProvider;
  }

  @Override
  public CoursesViewModel get() {
    // Arguments are evaluated left to right, so the providers run in field order. One that throws
    // stops the rest, and no view model is returned.
    return new CoursesViewModel(schedulersProvider.get(), courseRepositoryProvider.get(), throwableFormatterProvider.get(), authRepositoryProvider.get(), communicationBusProvider.get(), currentCourseStoreProvider.get(), appDataStoreProvider.get(), analyticsInitializerProvider.get());
  }
}
