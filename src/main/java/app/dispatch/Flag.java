/*
 * A switch a request carries, read through isEnabled.
 */
package app.dispatch;

public interface Flag {
  boolean isEnabled();
}
