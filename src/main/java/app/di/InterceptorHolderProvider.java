/*
 * Returns a new InterceptorHolder built from a null argument after checking the module; the
 * component caches it and hands it to the OkHttp client provider.
 */
package app.di;

import android.app.Application;
import app.di.interceptor.InterceptorHolder;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Provides the holder of the optional extra OkHttp interceptor. This build adds none, so the
 * holder is empty and the client keeps only its own interceptors.
 */
public final class InterceptorHolderProvider implements Factory<InterceptorHolder> {
    public final AppModule module;
    public final Provider<Application> applicationProvider;

    public InterceptorHolderProvider(AppModule module, Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public InterceptorHolder get() {
        // A null module throws a NullPointerException here, before the holder is created.
        if (module == null) {
            throw null;
        }
        return Preconditions.checkNotNull(new InterceptorHolder(null), "Cannot return null from a non-@Nullable @Provides method");
    }
}
