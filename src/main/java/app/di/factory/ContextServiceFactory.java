package app.di.factory;

import android.content.Context;

import app.download.DownloadPathResolver;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Creates a new DownloadStatusReader from the current context and path resolver on each get().
 */
public final class ContextServiceFactory implements Factory<DownloadStatusReader> {

  public final Provider<Context> contextProvider;

  public final Provider<DownloadPathResolver> eventProvider;

  public ContextServiceFactory(
      Provider<Context> contextProvider, Provider<DownloadPathResolver> eventProvider) {
    this.contextProvider = contextProvider;
    this.eventProvider = eventProvider;
  }

  @Override
  public DownloadStatusReader get() {
    return new DownloadStatusReader(contextProvider.get(), eventProvider.get());
  }
}
