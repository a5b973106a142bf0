/*
 * Produces a new AppInfoViewModel on every get(), filling its seven constructor arguments from the
 * providers given at construction. The constructor stores the providers unresolved, so building
 * the factory creates none of the dependencies, and each get() resolves all seven afresh. Nothing
 * is cached here. Whether two view models share a repository, the user store or the download queue
 * follows from how each provider is scoped.
 */
package app.profile.rx;

import app.analytics.event.AnalyticsInitializer;
import app.course.mapper.AuthRepository;
import app.course.mapper.CourseRepository;
import app.di.factory.core.UserStore;
import app.di.interceptor.CommunicationBus;
import app.di.SchedulersProvider;
import app.download.DownloadQueue;
import com.solvotro.breakthrough.logic.profile.AppInfoViewModel;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Creates a new AppInfoViewModel on each get(), resolving its providers per call.
 */
public final class AppInfoViewModelFactory implements Factory<AppInfoViewModel> {
  public final Provider<SchedulersProvider> schedulersProvider;
  public final Provider<AuthRepository> authServiceProvider;
  public final Provider<CourseRepository> coursesServiceProvider;
  public final Provider<AnalyticsInitializer> analyticsProvider;
  public final Provider<UserStore> userStoreProvider;
  public final Provider<CommunicationBus> communicationBusProvider;
  public final Provider<DownloadQueue> fileDownloaderProvider;

  /**
   * There are no null checks, so a null provider surfaces only as a NullPointerException from
   * get().
   */
  public AppInfoViewModelFactory(Provider<SchedulersProvider> schedulersProvider,
      Provider<AuthRepository> authServiceProvider, Provider<CourseRepository> coursesServiceProvider,
      Provider<AnalyticsInitializer> analyticsProvider, Provider<UserStore> userStoreProvider,
      Provider<CommunicationBus> communicationBusProvider, Provider<DownloadQueue> fileDownloaderProvider) {
    this.schedulersProvider = schedulersProvider;
    this.authServiceProvider = authServiceProvider;
    this.coursesServiceProvider = coursesServiceProvider;
    this.analyticsProvider = analyticsProvider;
    this.userStoreProvider = userStoreProvider;
    this.communicationBusProvider = communicationBusProvider;
    this.fileDownloaderProvider = fileDownloaderProvider;
  }

  @Override
  public AppInfoViewModel get() {
    // Providers resolve in argument order; an exception from one propagates and no view model is
    // made.
    return new AppInfoViewModel(schedulersProvider.get(), authServiceProvider.get(),
        coursesServiceProvider.get(), analyticsProvider.get(), userStoreProvider.get(),
        communicationBusProvider.get(), fileDownloaderProvider.get());
  }
}
