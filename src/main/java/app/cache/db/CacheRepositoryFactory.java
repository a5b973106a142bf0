/*
 * Dagger factory that builds a new CourseCacheRepository on each get() call, pulling an
 * AppDataStore and a SchedulersProvider from its two providers at that moment, so no repository
 * instance is kept here.
 */
package app.cache.db;

import app.di.SchedulersProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CacheRepositoryFactory implements Factory<CourseCacheRepository> {
    public final Provider<AppDataStore> dataStoreProvider;
    public final Provider<SchedulersProvider> schedulersProvider;

    public CacheRepositoryFactory(final Provider<AppDataStore> dataStoreProvider, final Provider<SchedulersProvider> schedulersProvider) {
        super();
        this.dataStoreProvider = dataStoreProvider;
        this.schedulersProvider = schedulersProvider;
    }

    @Override
    public CourseCacheRepository get() {
        return new CourseCacheRepository(this.dataStoreProvider.get(), this.schedulersProvider.get());
    }
}
