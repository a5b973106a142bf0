// Stands in for the outside engagement SDK's core (sdk.core) that app/dispatch was written against:
// the SDK-wide state flags.
package sdk.core;

public final class SdkState {
  /** While true, no network requests are queued. */
  public static volatile boolean networkOffline;
}
