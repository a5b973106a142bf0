/*
 * Creates an HTTP logging interceptor set to level NONE, so requests pass through it with nothing
 * logged; a null module throws.
 */
package app.di.module.network;

import dagger.internal.Factory;

import okhttp3.logging.HttpLoggingInterceptor;
import dagger.internal.Preconditions;


public final class LoggingInterceptorProvider implements Factory<HttpLoggingInterceptor> {
    public final NetworkModule module;

    @Override
    public HttpLoggingInterceptor get() {
        NetworkModule networkModule = this.module;
        if (networkModule != null) {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            // The OkHttp client adds this interceptor ahead of the others, so a higher level would
            // record each request before the other interceptors change it.
            interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
            Preconditions.checkNotNull(interceptor, "Cannot return null from a non-@Nullable @Provides method");
            return interceptor;
        }
        throw null;
    }

    public LoggingInterceptorProvider(NetworkModule networkModule) {
        this.module = networkModule;
    }
}
