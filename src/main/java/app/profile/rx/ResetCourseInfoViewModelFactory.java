/*
 * Produces a new ResetCourseInfoViewModel on each get(), passing it the results of seven providers
 * kept from construction. The providers stay unresolved until get() runs, so the factory can be
 * created before the data store, course repository or bus exist. Every call resolves all seven
 * afresh and nothing is memoised. Whether two view models share the same CourseRepository or
 * CommunicationBus depends on how those providers are scoped.
 */
package app.profile.rx;

import app.analytics.event.AnalyticsInitializer;
import app.cache.db.AppDataStore;
import app.course.mapper.CourseRepository;
import app.crashlog.ThrowableFormatter;
import app.di.interceptor.CommunicationBus;
import app.di.SchedulersProvider;
import app.errors.provider.StringResolver;
import com.solvotro.breakthrough.logic.profile.ResetCourseInfoViewModel;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Creates a new ResetCourseInfoViewModel on each get(), resolving its providers per call.
 */
public final class ResetCourseInfoViewModelFactory implements Factory<ResetCourseInfoViewModel> {
  public final Provider<SchedulersProvider> schedulersProvider;
  public final Provider<AppDataStore> daoProvider;
  public final Provider<ThrowableFormatter> errorHandlerProvider;
  public final Provider<StringResolver> stringProvider;
  public final Provider<CommunicationBus> communicationBusProvider;
  public final Provider<AnalyticsInitializer> analyticsProvider;
  public final Provider<CourseRepository> coursesServiceProvider;

  /**
   * The fields are final and set once; null providers are not rejected here and fail only in
   * get().
   */
  public ResetCourseInfoViewModelFactory(Provider<SchedulersProvider> schedulersProvider,
      Provider<AppDataStore> daoProvider, Provider<ThrowableFormatter> errorHandlerProvider,
      Provider<StringResolver> stringProvider, Provider<CommunicationBus> communicationBusProvider,
      Provider<AnalyticsInitializer> analyticsProvider, Provider<CourseRepository> coursesServiceProvider) {
    this.schedulersProvider = schedulersProvider;
    this.daoProvider = daoProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.stringProvider = stringProvider;
    this.communicationBusProvider = communicationBusProvider;
    this.analyticsProvider = analyticsProvider;
    this.coursesServiceProvider = coursesServiceProvider;
  }

  @Override
  public ResetCourseInfoViewModel get() {
    // Resolution follows argument order; if any provider throws, get() throws after the earlier
    // providers have already run.
    return new ResetCourseInfoViewModel(schedulersProvider.get(), daoProvider.get(),
        errorHandlerProvider.get(), stringProvider.get(), communicationBusProvider.get(),
        analyticsProvider.get(), coursesServiceProvider.get());
  }
}
