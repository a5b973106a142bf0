/*
 * Produces a new ClearDownloadProgressViewModel on each get() from six stored providers, resolving
 * every one of them again per call. Because the constructor only keeps the providers, the factory
 * can exist before any track DAO, data store or download queue is created. Whether consecutive
 * view models share those objects depends on each provider's scope, not on this class.
 */
package app.profile.rx;

import app.cache.db.AppDataStore;
import app.cache.db.TrackDao;
import app.crashlog.ThrowableFormatter;
import app.di.SchedulersProvider;
import app.download.DownloadQueue;
import app.errors.provider.StringResolver;
import com.solvotro.breakthrough.logic.profile.ClearDownloadProgressViewModel;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Creates a new ClearDownloadProgressViewModel on each get(), resolving its providers per call.
 */
public final class ClearDownloadProgressViewModelFactory implements Factory<ClearDownloadProgressViewModel> {
  public final Provider<SchedulersProvider> schedulersProvider;
  public final Provider<TrackDao> filesDaoProvider;
  public final Provider<AppDataStore> daoProvider;
  public final Provider<DownloadQueue> fileDownloaderProvider;
  public final Provider<ThrowableFormatter> errorHandlerProvider;
  public final Provider<StringResolver> stringProvider;

  /**
   * Providers are stored without null checks, so a null one fails only when get() runs.
   */
  public ClearDownloadProgressViewModelFactory(Provider<SchedulersProvider> schedulersProvider,
      Provider<TrackDao> filesDaoProvider, Provider<AppDataStore> daoProvider,
      Provider<DownloadQueue> fileDownloaderProvider, Provider<ThrowableFormatter> errorHandlerProvider,
      Provider<StringResolver> stringProvider) {
    this.schedulersProvider = schedulersProvider;
    this.filesDaoProvider = filesDaoProvider;
    this.daoProvider = daoProvider;
    this.fileDownloaderProvider = fileDownloaderProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public ClearDownloadProgressViewModel get() {
    // Argument order must match the view model's constructor, and it also fixes the order in which
    // the providers resolve.
    return new ClearDownloadProgressViewModel(schedulersProvider.get(), filesDaoProvider.get(),
        daoProvider.get(), fileDownloaderProvider.get(), errorHandlerProvider.get(), stringProvider.get());
  }
}
