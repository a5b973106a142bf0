/*
 * Builds an OkHttp disk cache in the cache directory of the injected Context, creating a new Cache
 * object on each get() call. The module only has to be non-null, and a null module or a null
 * Context ends in an exception.
 */
package app.di.module.network;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

import okhttp3.Cache;

import kotlin.jvm.internal.Intrinsics;
import dagger.internal.Preconditions;

public final class CacheProvider implements Factory<Cache> {
    public final NetworkModule module;
    public final Provider<Context> contextProvider;

    public CacheProvider(NetworkModule networkModule, Provider<Context> contextProvider) {
        this.module = networkModule;
        this.contextProvider = contextProvider;
    }

    @Override
    public Cache get() {
        NetworkModule networkModule = this.module;
        Context context = this.contextProvider.get();
        if (networkModule == null) {
            throw null;
        }
        if (context != null) {
            // 10 MiB HTTP cache in the app's cache directory
            Cache cache = new Cache(context.getCacheDir(), 10485760L);
            Preconditions.checkNotNull(cache, "Cannot return null from a non-@Nullable @Provides method");
            return cache;
        }
        // Only reached with a null Context; the Intrinsics check fails naming "context", so the
        // throw below it does not run.
        Intrinsics.checkNotNullParameter(null, "context");
        throw null;
    }
}
