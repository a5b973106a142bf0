package app.courses.playback;

import app.analytics.event.AnalyticsInitializer;
import app.cache.db.AppDataStore;
import app.di.interceptor.CommunicationBus;
import app.di2.SchedulersProvider;

import m.a.a_2;

/**
 * Each get() builds a new PlaylistState. Arguments go in constructor order: bus, data store,
 * schedulers, analytics, whatever the field names say.
 */
public final class DependencyFactory implements k.a.b {
  public final a_2<CommunicationBus> eventsProvider;

  public final a_2<AppDataStore> trackingProvider;

  public final a_2<SchedulersProvider> trackProvider;

  public final a_2<AnalyticsInitializer> playerProvider;

  public DependencyFactory(
      a_2<CommunicationBus> eventsProvider,
      a_2<AppDataStore> trackingProvider,
      a_2<SchedulersProvider> trackProvider,
      a_2<AnalyticsInitializer> playerProvider) {
    this.eventsProvider = eventsProvider;
    this.trackingProvider = trackingProvider;
    this.trackProvider = trackProvider;
    this.playerProvider = playerProvider;
  }

  @Override
  public Object get() {
    return new PlaylistState(
        eventsProvider.get(), trackingProvider.get(), trackProvider.get(), playerProvider.get());
  }
}
