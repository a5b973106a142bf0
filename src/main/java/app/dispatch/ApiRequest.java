/*
 * Contract for an outgoing API request. Setters stamp the target, user, SDK and app details,
 * timestamp and flavor. Metadata, an event payload and a batch can be attached and read back, and
 * getBody returns the JSON form.
 */
package app.dispatch;

import org.json.JSONObject;

import sdk.core.enums.SdkFlavor;

public interface ApiRequest {
  JSONObject getBody();

  void setApiTarget(ApiTarget apiTarget);

  void setUserId(String userId);

  void setSdkMetadata(String sdkMetadata);

  void setSdkVersion(String sdkVersion);

  void setTimestamp(long timestamp);

  void setAppVersion(String appVersion);

  void setAppVersionCode(String appVersionCode);

  void setSdkFlavor(SdkFlavor sdkFlavor);

  Flag getFlag();

  RequestMetadata getRequestMetadata();

  void setRequestMetadata(RequestMetadata requestMetadata);

  EventPayload getEventPayload();

  void setEventPayload(EventPayload eventPayload);

  EventBatch getEventBatch();

  void setEventBatch(EventBatch eventBatch);
}
