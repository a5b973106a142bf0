// Stands in for the outside engagement SDK's core (sdk.core) that app/dispatch was written against:
// string checks.
package sdk.core.support;

public final class StringUtils {
  public static boolean isNullOrBlank(String value) {
    return value == null || value.trim().isEmpty();
  }
}
