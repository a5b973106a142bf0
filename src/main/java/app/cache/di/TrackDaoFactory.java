/*
 * A Dagger factory that hands out the TrackDao stored on the CacheDatabase_Impl, creating a
 * FileInfoDao_Impl on first use with double-checked locking. The unlocked read serves later calls
 * without synchronizing; only the first callers take the lock on the database object.
 */
package app.cache.di;

import app.cache.db.FileInfoDao_Impl;
import app.cache.db.TrackDao;

import com.solvotro.breakthrough.logic.cache.CacheDatabase;
import com.solvotro.breakthrough.logic.cache.CacheDatabase_Impl;

import dagger.internal.Factory;

import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Returns the TrackDao cached on the database instance. The database must be a CacheDatabase_Impl,
 * or the cast fails.
 */
public final class TrackDaoFactory implements Factory<TrackDao> {
  public final DataModule module;

  public final Provider<CacheDatabase> cacheDatabaseProvider;

  public TrackDaoFactory(DataModule module,
      Provider<CacheDatabase> cacheDatabaseProvider) {
    this.module = module;
    this.cacheDatabaseProvider = cacheDatabaseProvider;
  }

  @Override
  public TrackDao get() {
    CacheDatabase database = cacheDatabaseProvider.get();
    CacheDatabase_Impl impl = (CacheDatabase_Impl) database;
    TrackDao trackDao;
    // Lazily create the DAO once per database instance.
    if (impl.trackDao != null) {
      trackDao = impl.trackDao;
    } else {
      // Locks the same database object as the AppDataStore factory. The re-check under the lock
      // ensures only one FileInfoDao_Impl is created.
      synchronized (impl) {
        if (impl.trackDao == null) {
          impl.trackDao = new FileInfoDao_Impl(impl);
        }
        // Read inside the lock, so the value returned is the one the winning thread stored.
        trackDao = impl.trackDao;
      }
    }
    // trackDao is non-null on both branches above, so this check does not fail.
    Preconditions.checkNotNull(trackDao, "Cannot return null from a non-@Nullable @Provides method");
    return trackDao;
  }
}
