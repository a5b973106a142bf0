/*
 * Dagger factory that builds a new AuthInterceptor on each get() from the communication bus and
 * the auth token store. Both providers are asked on every call, and nothing is kept between calls.
 */
package app.di.interceptor;

import app.di.factory.core.AuthTokenStore;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AuthInterceptorFactory implements Factory<AuthInterceptor> {
    public final Provider<CommunicationBus> busProvider;
    public final Provider<AuthTokenStore> authTokenStoreProvider;

    public AuthInterceptorFactory(Provider<CommunicationBus> busProvider,
            Provider<AuthTokenStore> authTokenStoreProvider) {
        this.busProvider = busProvider;
        this.authTokenStoreProvider = authTokenStoreProvider;
    }

    @Override
    public AuthInterceptor get() {
        // The arguments are the bus, then the token store.
        return new AuthInterceptor(busProvider.get(), authTokenStoreProvider.get());
    }
}
