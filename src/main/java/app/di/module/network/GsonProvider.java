package app.di.module.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.internal.Factory;

import kotlin.jvm.internal.Intrinsics;
import dagger.internal.Preconditions;

public final class GsonProvider implements Factory<Gson> {
    public final NetworkModule module;

    public GsonProvider(NetworkModule networkModule) {
        this.module = networkModule;
    }

    @Override
    public Gson get() {
        NetworkModule networkModule = this.module;
        if (networkModule != null) {
            // Gson with default settings: IDENTITY keeps JSON field names exactly as declared,
            // the DEFAULT long policy writes longs as JSON numbers, HTML escaping on, no custom
            // type adapters.
            Gson gson = new GsonBuilder().create();
            Intrinsics.checkNotNullExpressionValue(gson, "GsonBuilder()\n            .create()");
            Preconditions.checkNotNull(gson, "Cannot return null from a non-@Nullable @Provides method");
            return gson;
        }
        throw null;
    }
}
