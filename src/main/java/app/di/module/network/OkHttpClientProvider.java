/*
 * Assembles an OkHttp client from the cache, the logging interceptor, the auth interceptor and an
 * optional interceptor kept in InterceptorHolder. All four providers are called first, then each
 * value is checked for null in a fixed order, and the first null value ends the call with an
 * exception. When all four are present, each get() call builds a new client with 60-second
 * connect, read and write timeouts.
 */
package app.di.module.network;

import java.util.concurrent.TimeUnit;

import dagger.internal.Factory;
import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import app.di.interceptor.AuthInterceptor;
import app.di.interceptor.InterceptorHolder;
import kotlin.jvm.internal.Intrinsics;
import dagger.internal.Preconditions;

public final class OkHttpClientProvider implements Factory<OkHttpClient> {
    public final NetworkModule module;
    public final Provider<Cache> cacheProvider;
    public final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;
    public final Provider<AuthInterceptor> authInterceptorProvider;
    public final Provider<InterceptorHolder> interceptorHolderProvider;

    public OkHttpClientProvider(NetworkModule networkModule, Provider<Cache> cacheProvider,
            Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
            Provider<AuthInterceptor> authInterceptorProvider,
            Provider<InterceptorHolder> interceptorHolderProvider) {
        this.module = networkModule;
        this.cacheProvider = cacheProvider;
        this.loggingInterceptorProvider = loggingInterceptorProvider;
        this.authInterceptorProvider = authInterceptorProvider;
        this.interceptorHolderProvider = interceptorHolderProvider;
    }

    @Override
    public OkHttpClient get() {
        NetworkModule networkModule = this.module;
        // These get() calls run before any null check, so their side effects happen even when a
        // later check fails.
        Cache cache = this.cacheProvider.get();
        HttpLoggingInterceptor httpLoggingInterceptor = this.loggingInterceptorProvider.get();
        AuthInterceptor authInterceptor = this.authInterceptorProvider.get();
        InterceptorHolder interceptorHolder = this.interceptorHolderProvider.get();
        // The messages below use the names "loggingInterceptor", "httpInterceptor" and
        // "netInterceptorProvider" rather than the local variable names, so a null auth
        // interceptor is reported as httpInterceptor.
        if (networkModule == null) {
            throw null;
        } else if (cache == null) {
            Intrinsics.checkNotNullParameter(null, "cache");
            throw null;
        } else if (httpLoggingInterceptor == null) {
            Intrinsics.checkNotNullParameter(null, "loggingInterceptor");
            throw null;
        } else if (authInterceptor == null) {
            Intrinsics.checkNotNullParameter(null, "httpInterceptor");
            throw null;
        } else if (interceptorHolder != null) {
            // OkHttp runs application interceptors in the order they were added, so the logging
            // interceptor sees each request first, before the holder and auth interceptors change
            // it, and sees each response last.
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .cache(cache).addInterceptor(httpLoggingInterceptor)
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS);
            // Optional extra interceptor, added before the auth interceptor
            Interceptor networkInterceptor = interceptorHolder.interceptor;
            if (networkInterceptor != null) {
                builder.addInterceptor(networkInterceptor);
            }
            // The auth interceptor is added last, closest to the network, so it acts on the
            // request after any change the holder's interceptor makes.
            builder.addInterceptor(authInterceptor);
            OkHttpClient client = builder.build();
            Preconditions.checkNotNull(client, "Cannot return null from a non-@Nullable @Provides method");
            return client;
        } else {
            Intrinsics.checkNotNullParameter(null, "netInterceptorProvider");
            throw null;
        }
    }
}
