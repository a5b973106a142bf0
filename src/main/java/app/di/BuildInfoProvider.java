/*
 * Turns two string resources of the injected Application into one BuildInfo; the component wraps
 * this factory in DoubleCheck, so the strings are read only on the first request.
 */
package app.di;

import android.app.Application;
import app.model.BuildInfo;
import com.solvotro.breakthrough.R;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Provides the build settings: the API base URL (ending in "/") and the Segment write key, read
 * from the settings strings api_base_url and analytics_write_key.
 */
public final class BuildInfoProvider implements Factory<BuildInfo> {
    public final AppModule module;

    public final Provider<Application> application;

    public BuildInfoProvider(AppModule module, Provider<Application> application) {
        this.module = module;
        this.application = application;
    }

    @Override
    public BuildInfo get() {
        // A null module raises a NullPointerException through throw null before the Application
        // provider is asked for anything.
        if (module == null) {
            throw null;
        }
        Application app = application.get();
        BuildInfo buildInfo = new BuildInfo(app.getString(R.string.api_base_url), app.getString(R.string.analytics_write_key));
        // A just-constructed BuildInfo is never null, so this check always passes.
        return Preconditions.checkNotNull(buildInfo, "Cannot return null from a non-@Nullable @Provides method");
    }
}
