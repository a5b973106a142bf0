/*
 * Static wall-clock helper; its value can jump if the device clock is changed.
 */
package app.dispatch;

public final class TimeUtils {
  /** Current time in milliseconds since the epoch. */
  public static long currentTime() {
    return System.currentTimeMillis();
  }
}
