/*
 * Creates the CourseApi interface through the injected Retrofit, handling nulls the same way as
 * the AuthApi provider: the module is used only as a null check, and a null module or a null
 * Retrofit throws.
 */
package app.di.module.network;

import com.solvotro.breakthrough.api.CourseApi;

import dagger.internal.Factory;
import javax.inject.Provider;

import retrofit2.Retrofit;

import kotlin.jvm.internal.Intrinsics;
import dagger.internal.Preconditions;

public final class CourseApiProvider implements Factory<CourseApi> {
    public final NetworkModule module;
    public final Provider<Retrofit> retrofitProvider;

    public CourseApiProvider(NetworkModule networkModule, Provider<Retrofit> retrofitProvider) {
        this.module = networkModule;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public CourseApi get() {
        NetworkModule networkModule = this.module;
        Retrofit retrofit = this.retrofitProvider.get();
        if (networkModule == null) {
            throw null;
        }
        if (retrofit != null) {
            // Retrofit.create returns a proxy whose methods become HTTP calls made with that
            // Retrofit's base URL, client and converters.
            CourseApi api = retrofit.create(CourseApi.class);
            Preconditions.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
            return api;
        }
        Intrinsics.checkNotNullParameter(null, "retrofit");
        throw null;
    }
}
