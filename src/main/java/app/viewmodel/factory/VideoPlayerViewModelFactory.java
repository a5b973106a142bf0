package app.viewmodel.factory;

import com.solvotro.breakthrough.logic.VideoPlayerViewModel;

import app.di.interceptor.CommunicationBus;
import app.di2.SchedulersProvider;
import k.a.b;
import m.a.a_2;

/**
 * Creates a fresh VideoPlayerViewModel per get() call. Its SchedulersProvider and CommunicationBus
 * are resolved at that moment rather than at construction.
 */
public final class VideoPlayerViewModelFactory implements b {

  public final a_2<SchedulersProvider> userRepositoryProvider;

  public final a_2<CommunicationBus> mediaRepositoryProvider;

  public VideoPlayerViewModelFactory(
      a_2<SchedulersProvider> userRepositoryProvider,
      a_2<CommunicationBus> mediaRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.mediaRepositoryProvider = mediaRepositoryProvider;
  }

  @Override
  public Object get() {
    return new VideoPlayerViewModel(
        userRepositoryProvider.get(), mediaRepositoryProvider.get());
  }
}
