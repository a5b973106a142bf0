/*
 * A Dagger factory that builds a new AnalyticsClient on every get, reading the Segment key from
 * BuildInfo each time.
 */
package app.di;

import app.analytics.AnalyticsClient;
import app.analytics.event.AnalyticsInitializer;
import app.model.BuildInfo;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Provides the analytics client, keyed with the build's Segment write key.
 */
public final class AnalyticsClientProvider implements Factory<AnalyticsInitializer> {
    public final AppModule module;
    public final Provider<BuildInfo> buildInfoProvider;

    public AnalyticsClientProvider(AppModule module, Provider<BuildInfo> buildInfoProvider) {
        this.module = module;
        this.buildInfoProvider = buildInfoProvider;
    }

    @Override
    public AnalyticsInitializer get() {
        if (module == null) {
            // In Java, throw null raises a NullPointerException, so a missing module fails here
            // before any client is built.
            throw null;
        }
        AnalyticsClient client = new AnalyticsClient(buildInfoProvider.get().getSegmentKey());
        // The client was just created, so this null check never fails.
        return Preconditions.checkNotNull(client, "Cannot return null from a non-@Nullable @Provides method");
    }
}
