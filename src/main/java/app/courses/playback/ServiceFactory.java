package app.courses.playback;

import android.content.Context;

import app.analytics.event.AnalyticsInitializer;
import app.cache.db.AppDataStore;
import app.course.mapper.CourseRepository;
import app.di.interceptor.CommunicationBus;
import app.di2.SchedulersProvider;
import app.download.DownloadPathResolver;

import m.a.a_2;

/**
 * Builds a new PlaybackPresenter on every get(); nothing is cached here, so sharing depends on the
 * providers passed in.
 */
public final class ServiceFactory implements k.a.b {
  public final a_2<Context> context;

  public final a_2<CommunicationBus> communicationBusProvider;

  public final a_2<AppDataStore> dataStoreProvider;

  public final a_2<SchedulersProvider> schedulersProvider;

  public final a_2<DownloadPathResolver> downloadPathResolverProvider;

  public final a_2<PlaylistState> playlistStateProvider;

  public final a_2<AnalyticsInitializer> analyticsInitializerProvider;

  public final a_2<CourseRepository> courseRepositoryProvider;

  public ServiceFactory(
      a_2<Context> context,
      a_2<CommunicationBus> communicationBusProvider,
      a_2<AppDataStore> dataStoreProvider,
      a_2<SchedulersProvider> schedulersProvider,
      a_2<DownloadPathResolver> downloadPathResolverProvider,
      a_2<PlaylistState> playlistStateProvider,
      a_2<AnalyticsInitializer> analyticsInitializerProvider,
      a_2<CourseRepository> courseRepositoryProvider) {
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
  public Object get() {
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
