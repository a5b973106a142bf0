/*
 * Dagger factory for ErrorMessageResolver from a ConnectivityManager, a string resolver and Gson,
 * passed in that order. All three providers are asked inside each get() and nothing is kept, so
 * every call gives a separate resolver. Building the factory calls no provider, so it can be
 * created before those dependencies exist.
 */
package app.mobile.core.data.errorhandling;

import android.net.ConnectivityManager;
import app.cache.ErrorMessageResolver;
import app.errors.provider.StringResolver;
import com.google.gson.Gson;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Creates an ErrorMessageResolver on each get().
 */
public final class ErrorMessageResolverFactory implements Factory<ErrorMessageResolver> {
    public final Provider<ConnectivityManager> connectivityManagerProvider;
    public final Provider<StringResolver> stringResolverProvider;
    public final Provider<Gson> gsonProvider;

    public ErrorMessageResolverFactory(Provider<ConnectivityManager> connectivityManagerProvider,
                                       Provider<StringResolver> stringResolverProvider, Provider<Gson> gsonProvider) {
        this.connectivityManagerProvider = connectivityManagerProvider;
        this.stringResolverProvider = stringResolverProvider;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public ErrorMessageResolver get() {
        return new ErrorMessageResolver(connectivityManagerProvider.get(), stringResolverProvider.get(), gsonProvider.get());
    }
}
