/*
 * Returns Glide's RequestManager for the Application after a null check on the module; the
 * component caches it, so the image binder and the messaging service share one manager.
 */
package app.di;

import android.app.Application;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Provides Glide's request manager for the application context.
 */
public final class GlideRequestManagerProvider implements Factory<RequestManager> {
    public final AppModule module;
    public final Provider<Application> applicationProvider;

    public GlideRequestManagerProvider(AppModule module, Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public RequestManager get() {
        if (module == null) {
            throw null;
        }
        // Passing the Application gives a manager tied to the application lifecycle rather than to
        // an activity's.
        RequestManager requestManager = Glide.with(applicationProvider.get());
        return Preconditions.checkNotNull(requestManager, "Cannot return null from a non-@Nullable @Provides method");
    }
}
