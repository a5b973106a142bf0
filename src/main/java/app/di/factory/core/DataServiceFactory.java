package app.di.factory.core;

import app.di.interceptor.CommunicationBus;
import com.google.gson.Gson;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new AuthTokenStore from the key-value store, Gson and bus, passed in that
 * order. Nothing is cached here.
 */
public final class DataServiceFactory implements Factory<AuthTokenStore> {
    public final Provider<KeyValueStore> sourceProvider;
    public final Provider<Gson> gsonProvider;
    public final Provider<CommunicationBus> interceptorProvider;

    public DataServiceFactory(Provider<KeyValueStore> sourceProvider,
            Provider<Gson> gsonProvider,
            Provider<CommunicationBus> interceptorProvider) {
        this.sourceProvider = sourceProvider;
        this.gsonProvider = gsonProvider;
        this.interceptorProvider = interceptorProvider;
    }

    @Override
    public AuthTokenStore get() {
        return new AuthTokenStore(sourceProvider.get(), gsonProvider.get(),
                interceptorProvider.get());
    }
}
