/*
 * Dagger factory with the same shape as the other store factories: the key-value store and Gson
 * providers are held unresolved, and both are asked for a value on every get(), in constructor
 * order.
 */
package app.di.factory.core;

import com.google.gson.Gson;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() returns a new UserStore built from the provided key-value store and Gson, without
 * caching.
 */
public final class UserStoreFactory implements Factory<UserStore> {

    public final Provider<KeyValueStore> keyValueStoreProvider;
    public final Provider<Gson> gsonProvider;

    public UserStoreFactory(Provider<KeyValueStore> keyValueStoreProvider, Provider<Gson> gsonProvider) {
        this.keyValueStoreProvider = keyValueStoreProvider;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public UserStore get() {
        return new UserStore(keyValueStoreProvider.get(), gsonProvider.get());
    }
}
