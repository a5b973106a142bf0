/*
 * Wraps the injected Gson in a Retrofit converter factory, so request and response bodies are
 * converted with that Gson instance. The Gson provider is called before the module is checked, and
 * a null module or a null Gson throws instead of returning.
 */
package app.di.module.network;

import com.google.gson.Gson;

import retrofit2.converter.gson.GsonConverterFactory;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;
import dagger.internal.Preconditions;

public final class GsonConverterProvider implements Factory<GsonConverterFactory> {
    public final NetworkModule module;
    public final Provider<Gson> gsonProvider;

    public GsonConverterProvider(NetworkModule networkModule, Provider<Gson> gsonProvider) {
        this.module = networkModule;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public GsonConverterFactory get() {
        NetworkModule networkModule = this.module;
        Gson gson = this.gsonProvider.get();
        if (networkModule == null) {
            throw null;
        }
        if (gson != null) {
            GsonConverterFactory factory = GsonConverterFactory.create(gson);
            // Both checks test the same value: the Intrinsics check carries the source expression
            // in its message, and the Preconditions check carries the Dagger @Provides message.
            Intrinsics.checkNotNullExpressionValue(factory, "GsonConverterFactory.create(gson)");
            Preconditions.checkNotNull(factory, "Cannot return null from a non-@Nullable @Provides method");
            return factory;
        }
        Intrinsics.checkNotNullParameter(null, "gson");
        throw null;
    }
}
