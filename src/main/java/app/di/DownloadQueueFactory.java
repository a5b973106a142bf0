/*
 * Resolves eight dependencies and constructs a DownloadsRepository, which it returns as the
 * DownloadQueue. get() first pulls every provider, then checks the module and each value for null
 * in a fixed order, and calls the repository constructor only when all of them pass. The component
 * wraps this factory in DoubleCheck, so the repository is built once and shared by
 * getDownloadQueue and injectDownloadsService.
 */
package app.di;

import app.download.DownloadPathResolver;
import app.download.DownloadProgressSource;
import app.download.DownloadQueue;
import app.cache.db.TrackDao;
import app.di.factory.DownloadStatusReader;
import app.di.factory.DownloadsRepository;
import app.di.interceptor.CommunicationBus;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Builds the download queue as a DownloadsRepository from the other download bindings.
 */
public final class DownloadQueueFactory implements Factory<DownloadQueue> {
    /**
     * Its only part in get() is the first null check, which throws before any of the named checks
     * run.
     */
    public final DownloadsModule downloadsModule;
    public final Provider<Context> contextProvider;
    public final Provider<TrackDao> filesDaoProvider;
    public final Provider<CommunicationBus> busProvider;
    public final Provider<DownloadStatusReader> downloadManagerHelperProvider;
    public final Provider<DownloadProgressSource> downloadBusProvider;
    public final Provider<DownloadPathResolver> fileHelperProvider;
    public final Provider<SchedulersProvider> schedulersProvider;

    /**
     * Stores the providers without calling them; a null provider is noticed only when get()
     * dereferences it.
     */
    public DownloadQueueFactory(DownloadsModule downloadsModule, Provider<Context> contextProvider,
            Provider<TrackDao> filesDaoProvider, Provider<CommunicationBus> busProvider,
            Provider<DownloadStatusReader> downloadManagerHelperProvider,
            Provider<DownloadProgressSource> downloadBusProvider,
            Provider<DownloadPathResolver> fileHelperProvider, Provider<SchedulersProvider> schedulersProvider) {

        this.downloadsModule = downloadsModule;
        this.contextProvider = contextProvider;
        this.filesDaoProvider = filesDaoProvider;
        this.busProvider = busProvider;
        this.downloadManagerHelperProvider = downloadManagerHelperProvider;
        this.downloadBusProvider = downloadBusProvider;
        this.fileHelperProvider = fileHelperProvider;
        this.schedulersProvider = schedulersProvider;
    }

    @Override
    public DownloadQueue get() {
        // Every provider is resolved before any check runs, so all dependencies get created even
        // when the module or an earlier value is null.
        DownloadsModule module = this.downloadsModule;
        // For example, if the TrackDao provider yields null, context, bus and the remaining values
        // are still resolved, and then the filesDao branch throws naming "filesDao".
        Context context = this.contextProvider.get();
        TrackDao filesDao = this.filesDaoProvider.get();
        CommunicationBus bus = this.busProvider.get();
        DownloadStatusReader downloadManagerHelper = this.downloadManagerHelperProvider.get();
        DownloadProgressSource downloadBus = this.downloadBusProvider.get();
        DownloadPathResolver fileHelper = this.fileHelperProvider.get();
        SchedulersProvider schedulers = this.schedulersProvider.get();
        // Checks run in parameter order, and the first null value decides which name is reported
        // before the NullPointerException.
        if (module == null) {
            throw null;
        } else if (context == null) {
            // Kotlin's Intrinsics.checkNotNullParameter throws at once when given null, with
            // "context" in its message, so this branch fails here.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        } else if (filesDao == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "filesDao");
            throw null;
        } else if (bus == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "bus");
            throw null;
        } else if (downloadManagerHelper == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "downloadManagerHelper");
            throw null;
        } else if (downloadBus == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "downloadBus");
            throw null;
        } else if (fileHelper == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "fileHelper");
            throw null;
        } else if (schedulers == null) {
            // The reported name is "schedulersProvider", not the local variable name schedulers.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "schedulersProvider");
            throw null;
        } else {
            // DownloadsRepository takes downloadBus last, after schedulers, which differs from
            // this factory's parameter order. All argument types are distinct, so a swapped
            // argument fails to compile.
            DownloadsRepository repository =
                    new DownloadsRepository(context, filesDao, bus, downloadManagerHelper, fileHelper, schedulers, downloadBus);
            // A just-constructed object cannot be null, so this check always passes.
            Preconditions.checkNotNull(
                    repository, "Cannot return null from a non-@Nullable @Provides method");
            return repository;
        }
    }
}
