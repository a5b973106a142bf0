/*
 * Supplies a started HandlerThread named "handler_content" through Dagger; every get call creates
 * and starts a new thread.
 */
package app.di;

import android.os.HandlerThread;
import dagger.internal.Preconditions;

public final class HandlerThreadFactory implements dagger.internal.Factory<HandlerThread> {
  public final DownloadsModule module;

  public HandlerThreadFactory(DownloadsModule module) {
    this.module = module;
  }

  @Override
  public HandlerThread get() {
    if (module == null) {
      // A missing module ends the call with a NullPointerException.
      throw null;
    }
    HandlerThread thread = new HandlerThread("handler_content");
    thread.start();
    Preconditions.checkNotNull(thread, "Cannot return null from a non-@Nullable @Provides method");
    return thread;
  }
}
