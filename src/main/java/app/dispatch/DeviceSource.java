package app.dispatch;

/**
 * Source of device data; the dispatcher needs a DeviceDataProvider.
 */
public interface DeviceSource {
}
