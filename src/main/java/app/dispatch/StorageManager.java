/*
 * Wraps the EventStore with a volatile closed flag, so a close made on one thread is seen by the
 * others.
 */
package app.dispatch;

import sdk.core.support.Logger;

public final class StorageManager {
  public static final String logTag = Logger.getTag(StorageManager.class);

  public final EventStore eventStore;
  /** Set once storage is closed; events are then no longer deleted. */
  public volatile boolean closed;

  public StorageManager(EventStore eventStore) {
    this.eventStore = eventStore;
  }
}
