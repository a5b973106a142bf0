/*
 * Wraps one request; the reference is final, but the request stays mutable.
 */
package app.dispatch;

/**
 * Published for a request; EventTrigger handles it.
 */
public final class TriggerEvent {
  public final ApiRequest request;

  public TriggerEvent(ApiRequest request) {
    this.request = request;
  }
}
