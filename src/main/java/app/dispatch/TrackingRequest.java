/*
 * Marker for tracking requests, declaring nothing of its own.
 */
package app.dispatch;

public interface TrackingRequest extends ApiRequest {
}
