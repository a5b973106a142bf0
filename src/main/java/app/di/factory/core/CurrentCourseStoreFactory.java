/*
 * Dagger factory that stores its two providers and asks them for values only inside get(). A store
 * built later may therefore receive different instances than an earlier one, unless the providers
 * return the same objects each time.
 */
package app.di.factory.core;

import com.google.gson.Gson;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new CurrentCourseStore from the provided key-value store and Gson. No
 * instance is kept.
 */
public final class CurrentCourseStoreFactory implements Factory<CurrentCourseStore> {

    public final Provider<KeyValueStore> keyValueStoreProvider;
    public final Provider<Gson> gsonProvider;

    public CurrentCourseStoreFactory(Provider<KeyValueStore> keyValueStoreProvider, Provider<Gson> gsonProvider) {
        this.keyValueStoreProvider = keyValueStoreProvider;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public CurrentCourseStore get() {
        return new CurrentCourseStore(keyValueStoreProvider.get(), gsonProvider.get());
    }
}
