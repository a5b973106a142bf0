package app.di.factory.core;

import com.google.gson.Gson;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() returns a new UserStore built from the provided key-value store and Gson, without
 * caching.
 */
public final class StoreFactory implements Factory<UserStore> {

    public final Provider<KeyValueStore> sourceProvider;
    public final Provider<Gson> gsonProvider;

    public StoreFactory(Provider<KeyValueStore> sourceProvider, Provider<Gson> gsonProvider) {
        this.sourceProvider = sourceProvider;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public UserStore get() {
        return new UserStore(sourceProvider.get(), gsonProvider.get());
    }
}
