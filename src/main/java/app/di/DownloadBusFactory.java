package app.di;

import app.download.DownloadProgressRelay;
import app.download.DownloadProgressSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DownloadBusFactory implements Factory<DownloadProgressSource> {
    public final DownloadsModule downloadsModule;

    public DownloadBusFactory(DownloadsModule downloadsModule) {
        this.downloadsModule = downloadsModule;
    }

    /**
     * Builds a new relay on every call; ServicesComponentImpl wraps this in DoubleCheck so the
     * download bindings share one. A null module throws NullPointerException.
     */
    @Override
    public DownloadProgressSource get() {
        DownloadsModule module = this.downloadsModule;
        if (module == null) {
            throw null;
        } else {
            DownloadProgressRelay relay = new DownloadProgressRelay();
            Preconditions.checkNotNull(
                    relay, "Cannot return null from a non-@Nullable @Provides method");
            return relay;
        }
    }
}
