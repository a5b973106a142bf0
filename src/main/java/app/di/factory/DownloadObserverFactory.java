/*
 * Dagger factory that builds a fresh DownloadObserver from seven providers on every get() and
 * keeps none. Each call therefore yields a separate ContentObserver, and whoever registers one
 * with a ContentResolver must keep that same instance in order to unregister it.
 */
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
public final class DownloadObserverFactory implements Factory<DownloadObserver> {

  /**
   * Supplies the Handler whose thread runs the observer's onChange callbacks.
   */
  public final Provider<Handler> handlerProvider;

  /**
   * Supplies the reader the observer queries for the state of system downloads.
   */
  public final Provider<DownloadStatusReader> statusReaderProvider;

  public final Provider<CommunicationBus> busProvider;

  public final Provider<SchedulersProvider> schedulersProvider;

  /**
   * Supplies the DAO holding the track rows the observer reads and updates on every change.
   */
  public final Provider<TrackDao> trackDaoProvider;

  /**
   * Supplies the progress source that receives every update the observer builds.
   */
  public final Provider<DownloadProgressSource> progressSourceProvider;

  public final Provider<DownloadPathResolver> fileHelperProvider;

  public DownloadObserverFactory(
      Provider<Handler> handlerProvider,
      Provider<DownloadStatusReader> statusReaderProvider,
      Provider<CommunicationBus> busProvider,
      Provider<SchedulersProvider> schedulersProvider,
      Provider<TrackDao> trackDaoProvider,
      Provider<DownloadProgressSource> progressSourceProvider,
      Provider<DownloadPathResolver> fileHelperProvider) {
    this.handlerProvider = handlerProvider;
    this.statusReaderProvider = statusReaderProvider;
    this.busProvider = busProvider;
    this.schedulersProvider = schedulersProvider;
    this.trackDaoProvider = trackDaoProvider;
    this.progressSourceProvider = progressSourceProvider;
    this.fileHelperProvider = fileHelperProvider;
  }

  @Override
  public DownloadObserver get() {
    // Arguments follow the DownloadObserver constructor order: handler, status reader, bus,
    // schedulers, track DAO, progress source, path resolver.
    return new DownloadObserver(
        handlerProvider.get(),
        statusReaderProvider.get(),
        busProvider.get(),
        schedulersProvider.get(),
        trackDaoProvider.get(),
        progressSourceProvider.get(),
        fileHelperProvider.get());
  }
}
