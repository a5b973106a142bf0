/*
 * Supplies the download path resolver as a LocalMediaFileHelper built around the Context from the
 * injected provider, creating a new helper on each get() call.
 */
package app.di;

import app.download.DownloadPathResolver;
import app.di.factory.LocalMediaFileHelper;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class DownloadHelperFactory implements Factory<DownloadPathResolver> {
    public final DownloadsModule downloadsModule;
    public final Provider<Context> contextProvider;

    public DownloadHelperFactory(DownloadsModule downloadsModule, Provider<Context> contextProvider) {
        this.downloadsModule = downloadsModule;
        this.contextProvider = contextProvider;
    }

    @Override
    public DownloadPathResolver get() {
        DownloadsModule module = this.downloadsModule;
        // The context is fetched before the module is checked, so the provider is consulted even
        // when the null-module branch then throws.
        Context context = this.contextProvider.get();
        if (module == null) {
            throw null;
        } else if (context == null) {
            // A null context is reported by Kotlin's parameter check under the name context, so it
            // fails here before any helper is built.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        } else {
            LocalMediaFileHelper fileHelper = new LocalMediaFileHelper(context);
            Preconditions.checkNotNull(
                    fileHelper, "Cannot return null from a non-@Nullable @Provides method");
            return fileHelper;
        }
    }
}
