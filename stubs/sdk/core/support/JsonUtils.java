// Stands in for the outside engagement SDK's core (sdk.core) that app/dispatch was written against:
// JSON formatting for logs.
package sdk.core.support;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtils {
  /** Indented JSON text; "" for null. */
  public static String format(JSONObject json) {
    if (json == null) {
      return "";
    }
    try {
      return json.toString(2);
    } catch (JSONException e) {
      return json.toString();
    }
  }
}
