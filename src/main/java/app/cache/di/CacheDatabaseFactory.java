package app.cache.di;

import android.app.Application;
import android.content.Context;

import androidx.room.Room;

import com.solvotro.breakthrough.logic.cache.CacheDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Builds and wires a new CacheDatabase on each get(). A single shared database depends on how this
 * factory is scoped.
 */
public final class CacheDatabaseFactory implements Factory<CacheDatabase> {
  public final DataModule module;

  public final Provider<Application> applicationProvider;

  public CacheDatabaseFactory(DataModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CacheDatabase get() {
    Context context = applicationProvider.get();
    // Room's builder with its defaults: write-ahead logging unless the device reports low RAM,
    // Room's IO executor for queries and transactions, no multi-instance invalidation. build()
    // instantiates the generated CacheDatabase_Impl and opens it with its open delegate.
    CacheDatabase cacheDatabase = Room.databaseBuilder(context, CacheDatabase.class, "example-breakthrough-cache.db").build();
    Preconditions.checkNotNull(cacheDatabase, "Cannot return null from a non-@Nullable @Provides method");
    return cacheDatabase;
  }
}
