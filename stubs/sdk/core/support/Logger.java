// Stands in for the outside engagement SDK's core (sdk.core) that app/dispatch was written against:
// logging through android.util.Log.
package sdk.core.support;

import android.util.Log;

public final class Logger {
  public static String getTag(Class<?> type) {
    return type.getSimpleName();
  }

  /** The flag is accepted for the callers' signature; this stand-in always logs. */
  public static void verbose(String tag, String message, boolean flag) {
    Log.v(tag, message);
  }

  public static void debug(String tag, String message) {
    Log.d(tag, message);
  }

  public static void info(String tag, String message) {
    Log.i(tag, message);
  }

  public static void warn(String tag, String message) {
    Log.w(tag, message);
  }

  public static void error(String tag, String message, Throwable error) {
    Log.e(tag, message, error);
  }
}
