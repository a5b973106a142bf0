package app.di.factory;

import android.content.Context;

import app.download.DownloadPathResolver;
import k.a.b;
import m.a.a_2;

/**
 * Creates a new DownloadStatusReader from the current context and path resolver on each get().
 */
public final class ContextServiceFactory implements b {

  public final a_2<Context> contextProvider;

  public final a_2<DownloadPathResolver> eventProvider;

  public ContextServiceFactory(
      a_2<Context> contextProvider, a_2<DownloadPathResolver> eventProvider) {
    this.contextProvider = contextProvider;
    this.eventProvider = eventProvider;
  }

  @Override
  public Object get() {
    return new DownloadStatusReader(contextProvider.get(), eventProvider.get());
  }
}
