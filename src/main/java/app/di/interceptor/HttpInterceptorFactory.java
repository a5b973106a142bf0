package app.di.interceptor;

import app.di.factory.core.AuthTokenStore;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class HttpInterceptorFactory implements Factory<AuthInterceptor> {
    public final Provider<CommunicationBus> httpInterceptorProvider;
    public final Provider<AuthTokenStore> netConfigProvider;

    public HttpInterceptorFactory(Provider<CommunicationBus> provider,
            Provider<AuthTokenStore> provider2) {
        this.httpInterceptorProvider = provider;
        this.netConfigProvider = provider2;
    }

    @Override
    public AuthInterceptor get() {
        // The arguments are the bus, then the token store. The field names do not match their
        // types, so go by the Provider type parameters.
        return new AuthInterceptor(httpInterceptorProvider.get(), netConfigProvider.get());
    }
}
