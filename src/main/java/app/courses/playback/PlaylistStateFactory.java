/*
 * A Dagger factory that builds a PlaylistState from four providers on each get and never caches
 * the result, so two get calls return two distinct objects.
 */
package app.courses.playback;

import app.analytics.event.AnalyticsInitializer;
import app.cache.db.AppDataStore;
import app.di.interceptor.CommunicationBus;
import app.di.SchedulersProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new PlaylistState. Arguments go in constructor order: bus, data store,
 * schedulers, analytics.
 */
public final class PlaylistStateFactory implements Factory<PlaylistState> {
  public final Provider<CommunicationBus> communicationBusProvider;

  public final Provider<AppDataStore> appDataStoreProvider;

  public final Provider<SchedulersProvider> schedulersProvider;

  public final Provider<AnalyticsInitializer> analyticsInitializerProvider;

  /**
   * Only stores the providers; nothing is resolved until get.
   */
  public PlaylistStateFactory(
      Provider<CommunicationBus> communicationBusProvider,
      Provider<AppDataStore> appDataStoreProvider,
      Provider<SchedulersProvider> schedulersProvider,
      Provider<AnalyticsInitializer> analyticsInitializerProvider) {
    this.communicationBusProvider = communicationBusProvider;
    this.appDataStoreProvider = appDataStoreProvider;
    this.schedulersProvider = schedulersProvider;
    this.analyticsInitializerProvider = analyticsInitializerProvider;
  }

  @Override
  public PlaylistState get() {
    // Every call resolves all four providers anew, so unscoped providers also produce fresh
    // instances for each PlaylistState.
    return new PlaylistState(
        communicationBusProvider.get(), appDataStoreProvider.get(), schedulersProvider.get(), analyticsInitializerProvider.get());
  }
}
