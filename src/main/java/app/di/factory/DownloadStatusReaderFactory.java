/*
 * Dagger factory holding only its two providers. Nothing is cached, so two get() calls return two
 * distinct readers.
 */
package app.di.factory;

import android.content.Context;

import app.download.DownloadPathResolver;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Creates a new DownloadStatusReader from the current context and path resolver on each get().
 */
public final class DownloadStatusReaderFactory implements Factory<DownloadStatusReader> {

  public final Provider<Context> contextProvider;

  public final Provider<DownloadPathResolver> fileHelperProvider;

  public DownloadStatusReaderFactory(
      Provider<Context> contextProvider, Provider<DownloadPathResolver> fileHelperProvider) {
    this.contextProvider = contextProvider;
    this.fileHelperProvider = fileHelperProvider;
  }

  @Override
  public DownloadStatusReader get() {
    // Arguments follow the DownloadStatusReader constructor: context first, then the path
    // resolver.
    return new DownloadStatusReader(contextProvider.get(), fileHelperProvider.get());
  }
}
