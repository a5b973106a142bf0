package app.cache.db;

import app.di.SchedulersProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CacheRepositoryFactory implements Factory<CourseCacheRepository> {
    public final Provider<AppDataStore> databaseProvider;
    public final Provider<SchedulersProvider> dependencyProvider;

    public CacheRepositoryFactory(final Provider<AppDataStore> databaseProvider, final Provider<SchedulersProvider> dependencyProvider) {
        super();
        this.databaseProvider = databaseProvider;
        this.dependencyProvider = dependencyProvider;
    }

    @Override
    public CourseCacheRepository get() {
        // Builds a new CourseCacheRepository on every call. Nothing is cached here.
        return new CourseCacheRepository(this.databaseProvider.get(), this.dependencyProvider.get());
    }
}
