/*
 * A Dagger factory for PlaybackPresenter that keeps eight providers. On each get, it resolves all
 * of them and passes the results to the presenter's constructor. Because every get resolves every
 * provider, a call can construct any dependency whose provider builds a new object each time. For
 * example, a PlaylistStateFactory passed as playlistStateProvider yields a new PlaylistState per
 * presenter.
 */
package app.courses.playback;

import android.content.Context;

import app.analytics.event.AnalyticsInitializer;
import app.cache.db.AppDataStore;
import app.course.mapper.CourseRepository;
import app.di.interceptor.CommunicationBus;
import app.di.SchedulersProvider;
import app.download.DownloadPathResolver;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new PlaybackPresenter on every get(); nothing is cached here, so sharing depends on the
 * providers passed in.
 */
public final class PlaybackPresenterFactory implements Factory<PlaybackPresenter> {
  /**
   * Named context rather than contextProvider, but it is still a Provider and is resolved on every
   * get.
   */
  public final Provider<Context> context;

  public final Provider<CommunicationBus> communicationBusProvider;

  public final Provider<AppDataStore> dataStoreProvider;

  public final Provider<SchedulersProvider> schedulersProvider;

  public final Provider<DownloadPathResolver> downloadPathResolverProvider;

  public final Provider<PlaylistState> playlistStateProvider;

  public final Provider<AnalyticsInitializer> analyticsInitializerProvider;

  public final Provider<CourseRepository> courseRepositoryProvider;

  /**
   * The constructor only stores the providers and checks none of them for null, so a null provider
   * fails with NullPointerException at the first get.
   */
  public PlaybackPresenterFactory(
      Provider<Context> context,
      Provider<CommunicationBus> communicationBusProvider,
      Provider<AppDataStore> dataStoreProvider,
      Provider<SchedulersProvider> schedulersProvider,
      Provider<DownloadPathResolver> downloadPathResolverProvider,
      Provider<PlaylistState> playlistStateProvider,
      Provider<AnalyticsInitializer> analyticsInitializerProvider,
      Provider<CourseRepository> courseRepositoryProvider) {
    this.context = context;
    this.communicationBusProvider = communicationBusProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.schedulersProvider = schedulersProvider;
    this.downloadPathResolverProvider = downloadPathResolverProvider;
    this.playlistStateProvider = playlistStateProvider;
    this.analyticsInitializerProvider = analyticsInitializerProvider;
    this.courseRepositoryProvider = courseRepositoryProvider;
  }

  @Override
  public PlaybackPresenter get() {
    // Providers are read in this order on each call, matching the PlaybackPresenter constructor;
    // reordering fields or arguments changes which value lands where.
    return new PlaybackPresenter(
        context.get(),
        communicationBusProvider.get(),
        dataStoreProvider.get(),
        schedulersProvider.get(),
        downloadPathResolverProvider.get(),
        playlistStateProvider.get(),
        analyticsInitializerProvider.get(),
        courseRepositoryProvider.get());
  }
}
