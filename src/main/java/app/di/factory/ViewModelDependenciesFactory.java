package app.di.factory;

import android.os.Handler;

import app.cache.db.TrackDao;
import app.di.interceptor.CommunicationBus;
import app.di.SchedulersProvider;
import app.download.DownloadPathResolver;
import app.download.DownloadProgressSource;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Creates a new DownloadObserver on every get(). All seven providers are resolved at that moment,
 * not when the factory is built.
 */
public final class ViewModelDependenciesFactory implements Factory<DownloadObserver> {

  public final Provider<Handler> handlerProvider;

  public final Provider<DownloadStatusReader> serviceProvider;

  public final Provider<CommunicationBus> repositoryProvider;

  public final Provider<SchedulersProvider> apiProvider;

  public final Provider<TrackDao> mediaProvider;

  public final Provider<DownloadProgressSource> preferencesProvider;

  public final Provider<DownloadPathResolver> eventProvider;

  public ViewModelDependenciesFactory(
      Provider<Handler> handlerProvider,
      Provider<DownloadStatusReader> downloadStatusReaderProvider,
      Provider<CommunicationBus> repositoryProvider,
      Provider<SchedulersProvider> apiProvider,
      Provider<TrackDao> mediaProvider,
      Provider<DownloadProgressSource> preferencesProvider,
      Provider<DownloadPathResolver> eventProvider) {
    this.handlerProvider = handlerProvider;
    this.serviceProvider = downloadStatusReaderProvider;
    this.repositoryProvider = repositoryProvider;
    this.apiProvider = apiProvider;
    this.mediaProvider = mediaProvider;
    this.preferencesProvider = preferencesProvider;
    this.eventProvider = eventProvider;
  }

  @Override
  public DownloadObserver get() {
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
