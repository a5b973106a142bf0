/*
 * Marker for profile requests; it adds nothing to ApiRequest.
 */
package app.dispatch;

public interface ProfileRequest extends ApiRequest {
}
