/*
 * AtomicBoolean lets threads test and set the flag without locking.
 */
package app.dispatch;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SessionFlags {
  /** Set while a session refresh is requested. */
  public final AtomicBoolean refreshRequested = new AtomicBoolean(false);
}
