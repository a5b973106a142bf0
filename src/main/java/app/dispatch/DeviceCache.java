/*
 * The field is volatile, so a read sees the latest write from any thread.
 */
package app.dispatch;

/**
 * Holds the latest device metadata value.
 */
public final class DeviceCache {
  public volatile Object value;

  public Object read() {
    return value;
  }
}
