package app.di.factory.core;

import com.google.gson.Gson;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new CurrentCourseStore from the provided key-value store and Gson. No
 * instance is kept.
 */
public final class DataFactory implements Factory<CurrentCourseStore> {

    public final Provider<KeyValueStore> sourceProvider;
    public final Provider<Gson> gsonProvider;

    public DataFactory(Provider<KeyValueStore> sourceProvider, Provider<Gson> gsonProvider) {
        this.sourceProvider = sourceProvider;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public CurrentCourseStore get() {
        return new CurrentCourseStore(sourceProvider.get(), gsonProvider.get());
    }
}
