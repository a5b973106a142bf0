package app.cache.db;

import app.di2.SchedulersProvider;

public final class CacheRepositoryFactory implements k.a.b {
    public final m.a.a_2<AppDataStore> databaseProvider;
    public final m.a.a_2<SchedulersProvider> dependencyProvider;

    public CacheRepositoryFactory(final m.a.a_2<AppDataStore> databaseProvider, final m.a.a_2<SchedulersProvider> dependencyProvider) {
        super();
        this.databaseProvider = databaseProvider;
        this.dependencyProvider = dependencyProvider;
    }

    @Override
    public Object get() {
        // Builds a new CourseCacheRepository on every call. Nothing is cached here.
        return new CourseCacheRepository(this.databaseProvider.get(), this.dependencyProvider.get());
    }
}
