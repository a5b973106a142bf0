/*
 * Dagger factory for NotificationIdStore. Its providers are resolved only inside get(), key-value
 * store first and then Gson, matching the store's constructor. Whether two stores read the same
 * data depends on what the key-value store provider returns.
 */
package app.di.factory.core;

import com.google.gson.Gson;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() returns a new NotificationIdStore over the provided key-value store and Gson. Nothing
 * is cached.
 */
public final class NotificationIdStoreFactory implements Factory<NotificationIdStore> {

    public final Provider<KeyValueStore> keyValueStoreProvider;
    public final Provider<Gson> gsonProvider;

    public NotificationIdStoreFactory(Provider<KeyValueStore> keyValueStoreProvider, Provider<Gson> gsonProvider) {
        this.keyValueStoreProvider = keyValueStoreProvider;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public NotificationIdStore get() {
        return new NotificationIdStore(keyValueStoreProvider.get(), gsonProvider.get());
    }
}
