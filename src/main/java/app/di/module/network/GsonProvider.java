package app.di.module.network;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.LongSerializationPolicy;
import com.google.gson.internal.Excluder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import dagger.internal.Factory;

import a.f.a.d.d0.e;
import o.m.c.h_2;

public final class GsonProvider implements Factory<Gson> {
    public final NetworkModule module;

    public GsonProvider(NetworkModule networkModule) {
        this.module = networkModule;
    }

    @Override
    public Gson get() {
        NetworkModule networkModule = this.module;
        if (networkModule != null) {
            // Gson with default settings
            Excluder excluder = Excluder.DEFAULT;
            LongSerializationPolicy longSerializationPolicy = LongSerializationPolicy.DEFAULT;
            // IDENTITY keeps JSON field names exactly as declared. The DEFAULT long policy writes
            // longs as JSON numbers.
            FieldNamingPolicy fieldNamingPolicy = FieldNamingPolicy.IDENTITY;
            HashMap instanceCreators = new HashMap<>();
            ArrayList factories = new ArrayList<>();
            ArrayList hierarchyFactories = new ArrayList<>();
            ArrayList allFactories = new ArrayList<>();
            allFactories.addAll(factories);
            // Reversing gives later-registered adapters priority, as GsonBuilder does. Both lists
            // are empty here, so no custom type adapters are registered.
            Collections.reverse(allFactories);
            allFactories.addAll(hierarchyFactories);
            Gson gson = new Gson(excluder, fieldNamingPolicy, instanceCreators, false, false, false, true, false,
                    false, false, longSerializationPolicy, allFactories);
            h_2.b(gson, "GsonBuilder()\n            .create()");
            e.u(gson, "Cannot return null from a non-@Nullable @Provides method");
            return gson;
        }
        throw null;
    }
}
