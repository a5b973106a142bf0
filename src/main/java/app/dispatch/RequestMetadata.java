/*
 * Builds the metadata JSON once, in the constructor, and getJson returns that same mutable object.
 * JSONObject.put with a null value removes the key, so absent fields are simply missing, and the
 * nullable adTrackingEnabled can drop out this way. A JSONException stops the remaining puts and
 * is only logged, which leaves a partly filled object.
 */
package app.dispatch;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.core.configuration.ConfigurationProvider;
import sdk.core.enums.DeviceKey;
import sdk.core.support.Logger;

/**
 * Device metadata sent with a request, as JSON. Null values are left out.
 */
public final class RequestMetadata {
  public final JSONObject json = new JSONObject();

  public RequestMetadata(ConfigurationProvider configuration, String osVersion, String carrier, String model,
      String locale, String timeZoneId, String resolution, boolean notificationsEnabled,
      boolean backgroundRestricted, String googleAdId, Boolean adTrackingEnabled) {
    try {
      json.put("os_version", osVersion);
      json.put("carrier", carrier);
      json.put("model", model);
      json.put("locale", locale);
      json.put("time_zone", timeZoneId);
      json.put("resolution", resolution);
      json.put(DeviceKey.NOTIFICATIONS_ENABLED.key, notificationsEnabled);
      json.put("is_background_restricted", backgroundRestricted);
      json.put("google_ad_id", googleAdId);
      json.put("ad_tracking_enabled", adTrackingEnabled);
    } catch (JSONException e) {
      Logger.error(Logger.getTag(RequestMetadata.class), "Could not build request metadata JSON.", e);
    }
  }

  public JSONObject getJson() {
    return json;
  }
}
