/*
 * Provides an AppDataStore for injection: get() takes the cache database from its provider and
 * returns the one CourseContentDao kept on that database instance, building it on first use.
 */
package app.cache.di;

import app.cache.db.AppDataStore;
import app.cache.db.CourseContentDao;

import com.solvotro.breakthrough.logic.cache.CacheDatabase;
import com.solvotro.breakthrough.logic.cache.CacheDatabase_Impl;

import dagger.internal.Factory;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class CacheDaoFactory implements Factory<AppDataStore> {
  public final DataModule module;

  public final Provider<CacheDatabase> cacheDatabaseProvider;

  public CacheDaoFactory(DataModule module,
      Provider<CacheDatabase> cacheDatabaseProvider) {
    this.module = module;
    this.cacheDatabaseProvider = cacheDatabaseProvider;
  }

  @Override
  public AppDataStore get() {
    CacheDatabase database = cacheDatabaseProvider.get();
    // The provider must yield the generated CacheDatabase_Impl, which holds the cached DAO in its
    // field; any other subclass throws ClassCastException here.
    CacheDatabase_Impl impl = (CacheDatabase_Impl) database;
    AppDataStore appDataStore;
    // Lazily create the DAO once per database instance.
    if (impl.appDataStore != null) {
      appDataStore = impl.appDataStore;
    } else {
      synchronized (impl) {
        // Rechecked under the lock so two threads that both saw null on the unlocked read above
        // still build only one DAO.
        if (impl.appDataStore == null) {
          impl.appDataStore = new CourseContentDao(impl);
        }
        appDataStore = impl.appDataStore;
      }
    }
    Preconditions.checkNotNull(appDataStore, "Cannot return null from a non-@Nullable @Provides method");
    return appDataStore;
  }
}
