package app.di.factory;

import android.os.Handler;

import app.cache.db.TrackDao;
import app.di.interceptor.CommunicationBus;
import app.di2.SchedulersProvider;
import app.download.DownloadPathResolver;
import app.download.DownloadProgressSource;
import k.a.b;
import m.a.a_2;

/**
 * Creates a new DownloadObserver on every get(). All seven providers are resolved at that moment,
 * not when the factory is built.
 */
public final class ViewModelDependenciesFactory implements b {

  public final a_2<Handler> handlerProvider;

  public final a_2<DownloadStatusReader> serviceProvider;

  public final a_2<CommunicationBus> repositoryProvider;

  public final a_2<SchedulersProvider> apiProvider;

  public final a_2<TrackDao> mediaProvider;

  public final a_2<DownloadProgressSource> preferencesProvider;

  public final a_2<DownloadPathResolver> eventProvider;

  public ViewModelDependenciesFactory(
      a_2<Handler> handlerProvider,
      a_2<DownloadStatusReader> downloadStatusReaderProvider,
      a_2<CommunicationBus> repositoryProvider,
      a_2<SchedulersProvider> apiProvider,
      a_2<TrackDao> mediaProvider,
      a_2<DownloadProgressSource> preferencesProvider,
      a_2<DownloadPathResolver> eventProvider) {
    this.handlerProvider = handlerProvider;
    this.serviceProvider = downloadStatusReaderProvider;
    this.repositoryProvider = repositoryProvider;
    this.apiProvider = apiProvider;
    this.mediaProvider = mediaProvider;
    this.preferencesProvider = preferencesProvider;
    this.eventProvider = eventProvider;
  }

  @Override
  public Object get() {
    // Arguments follow the DownloadObserver constructor order: handler, status reader, bus,
    // schedulers, track DAO, progress source, path resolver.
    return new DownloadObserver(
        handlerProvider.get(),
        serviceProvider.get(),
        repositoryProvider.get(),
        apiProvider.get(),
        mediaProvider.get(),
        preferencesProvider.get(),
        eventProvider.get());
  }
}
