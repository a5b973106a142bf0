package app.di.factory.core;

import com.google.gson.Gson;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() returns a new NotificationIdStore over the provided key-value store and Gson. Nothing
 * is cached.
 */
public final class ConfigFactory implements Factory<NotificationIdStore> {

    public final Provider<KeyValueStore> sourceProvider;
    public final Provider<Gson> gsonProvider;

    public ConfigFactory(Provider<KeyValueStore> sourceProvider, Provider<Gson> gsonProvider) {
        this.sourceProvider = sourceProvider;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public NotificationIdStore get() {
        return new NotificationIdStore(sourceProvider.get(), gsonProvider.get());
    }
}
