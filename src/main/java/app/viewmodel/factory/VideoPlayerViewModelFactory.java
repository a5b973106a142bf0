/*
 * Creates a VideoPlayerViewModel on each get call, passing it the schedulers and communication bus
 * that the two stored providers return at that call.
 */
package app.viewmodel.factory;

import com.solvotro.breakthrough.logic.VideoPlayerViewModel;

import app.di.interceptor.CommunicationBus;
import app.di.SchedulersProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class VideoPlayerViewModelFactory implements Factory<VideoPlayerViewModel> {

  public final Provider<SchedulersProvider> schedulersProvider;

  public final Provider<CommunicationBus> communicationBusProvider;

  public VideoPlayerViewModelFactory(
      Provider<SchedulersProvider> schedulersProvider,
      Provider<CommunicationBus> communicationBusProvider) {
    this.schedulersProvider = schedulersProvider;
    this.communicationBusProvider = communicationBusProvider;
  }

  @Override
  public VideoPlayerViewModel get() {
    // Both providers are queried on every call, schedulers first. Whether view models share one
    // bus depends on how that provider is scoped.
    return new VideoPlayerViewModel(
        schedulersProvider.get(), communicationBusProvider.get());
  }
}
