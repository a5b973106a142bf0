package app.courses.playback;

import app.analytics.event.AnalyticsInitializer;
import app.cache.db.AppDataStore;
import app.di.interceptor.CommunicationBus;
import app.di.SchedulersProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new PlaylistState. Arguments go in constructor order: bus, data store,
 * schedulers, analytics, whatever the field names say.
 */
public final class DependencyFactory implements Factory<PlaylistState> {
  public final Provider<CommunicationBus> eventsProvider;

  public final Provider<AppDataStore> trackingProvider;

  public final Provider<SchedulersProvider> trackProvider;

  public final Provider<AnalyticsInitializer> playerProvider;

  public DependencyFactory(
      Provider<CommunicationBus> eventsProvider,
      Provider<AppDataStore> trackingProvider,
      Provider<SchedulersProvider> trackProvider,
      Provider<AnalyticsInitializer> playerProvider) {
    this.eventsProvider = eventsProvider;
    this.trackingProvider = trackingProvider;
    this.trackProvider = trackProvider;
    this.playerProvider = playerProvider;
  }

  @Override
  public PlaylistState get() {
    return new PlaylistState(
        eventsProvider.get(), trackingProvider.get(), trackProvider.get(), playerProvider.get());
  }
}
