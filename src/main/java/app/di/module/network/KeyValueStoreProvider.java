/*
 * Supplies the key-value store as a SharedPreferencesKeyValueStore over the injected Context; the
 * network module is only null-checked. There are three outcomes: a null module throws
 * NullPointerException, a null context fails Kotlin's non-null parameter check, and otherwise a
 * new store is returned.
 */
package app.di.module.network;

import android.content.Context;

import app.di.factory.core.KeyValueStore;
import app.di.factory.core.SharedPreferencesKeyValueStore;
import dagger.internal.Factory;
import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;
import dagger.internal.Preconditions;

public final class KeyValueStoreProvider implements Factory<KeyValueStore> {
    public final NetworkModule module;
    public final Provider<Context> contextProvider;

    public KeyValueStoreProvider(NetworkModule networkModule, Provider<Context> contextProvider) {
        this.module = networkModule;
        this.contextProvider = contextProvider;
    }

    @Override
    public KeyValueStore get() {
        // The context is fetched before the module check, so its provider runs even when a null
        // module then throws.
        NetworkModule networkModule = this.module;
        Context context = this.contextProvider.get();
        if (networkModule == null) {
            throw null;
        } else if (context != null) {
            // Every get() wraps the context in a new SharedPreferencesKeyValueStore. No instance
            // is kept between calls.
            SharedPreferencesKeyValueStore store = new SharedPreferencesKeyValueStore(context);
            Preconditions.checkNotNull(store, "Cannot return null from a non-@Nullable @Provides method");
            return store;
        } else {
            // checkNotNullParameter throws a NullPointerException that names the context
            // parameter, so the throw after it is never reached.
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
    }
}
