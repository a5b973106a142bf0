/*
 * Builds a new MainViewModel on each get() from a schedulers provider and a DownloadProgressSource
 * provider, both resolved at call time.
 */
package app.onboarding.rx;

import app.di.SchedulersProvider;
import app.download.DownloadProgressSource;

import com.solvotro.breakthrough.logic.onboarding.MainViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainViewModelFactory implements Factory<MainViewModel> {
  public final Provider<SchedulersProvider> schedulersProvider;

  /**
   * Supplies the DownloadProgressSource passed as MainViewModel's second constructor argument.
   */
  public final Provider<DownloadProgressSource> downloadEventBusProvider;

  public MainViewModelFactory(Provider<SchedulersProvider> schedulersProvider,
      Provider<DownloadProgressSource> downloadEventBusProvider) {
    this.schedulersProvider = schedulersProvider;
    this.downloadEventBusProvider = downloadEventBusProvider;
  }

  @Override
  public MainViewModel get() {
    return new MainViewModel(schedulersProvider.get(), downloadEventBusProvider.get());
  }
}
