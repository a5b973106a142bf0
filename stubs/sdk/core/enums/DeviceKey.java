// Stands in for the outside engagement SDK's core (sdk.core) that app/dispatch was written against:
// JSON keys of the device data.
package sdk.core.enums;

public enum DeviceKey {
  NOTIFICATIONS_ENABLED("notifications_enabled");

  public final String key;

  DeviceKey(String key) {
    this.key = key;
  }
}
