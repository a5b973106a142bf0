/*
 * The providers are only stored, so none of them is asked for a value until get() runs, and each
 * get() asks all three again. Two stores built this way share a key-value store only if its
 * provider returns the same instance both times.
 */
package app.di.factory.core;

import app.di.interceptor.CommunicationBus;
import com.google.gson.Gson;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new AuthTokenStore from the key-value store, Gson and bus, passed in that
 * order. Nothing is cached here.
 */
public final class AuthTokenStoreFactory implements Factory<AuthTokenStore> {
    public final Provider<KeyValueStore> keyValueStoreProvider;
    public final Provider<Gson> gsonProvider;
    public final Provider<CommunicationBus> busProvider;

    public AuthTokenStoreFactory(Provider<KeyValueStore> keyValueStoreProvider,
            Provider<Gson> gsonProvider,
            Provider<CommunicationBus> busProvider) {
        this.keyValueStoreProvider = keyValueStoreProvider;
        this.gsonProvider = gsonProvider;
        this.busProvider = busProvider;
    }

    @Override
    public AuthTokenStore get() {
        return new AuthTokenStore(keyValueStoreProvider.get(), gsonProvider.get(),
                busProvider.get());
    }
}
