/*
 * Supplies a Handler that posts work to the looper of the HandlerThread from the injected
 * provider; each get() call builds a new Handler on that thread's looper.
 */
package app.di;

import android.os.Handler;
import android.os.HandlerThread;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class HandlerFactory implements Factory<Handler> {
    public final DownloadsModule downloadsModule;
    public final Provider<HandlerThread> handlerThreadProvider;

    public HandlerFactory(DownloadsModule downloadsModule, Provider<HandlerThread> handlerThreadProvider) {
        this.downloadsModule = downloadsModule;
        this.handlerThreadProvider = handlerThreadProvider;
    }

    @Override
    public Handler get() {
        DownloadsModule module = this.downloadsModule;
        // Fetched before the module check, so the thread provider runs even when the null-module
        // branch throws.
        HandlerThread thread = this.handlerThreadProvider.get();
        if (module == null) {
            throw null;
        } else if (thread == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "thread");
            throw null;
        } else {
            // The thread must already be started: getLooper waits until the thread's looper is
            // ready but returns null for a thread that is not alive.
            Handler handler = new Handler(thread.getLooper());
            Preconditions.checkNotNull(handler, "Cannot return null from a non-@Nullable @Provides method");
            return handler;
        }
    }
}
