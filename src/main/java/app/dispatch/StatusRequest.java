/*
 * Marker for status requests; ApiRequest supplies all of its members.
 */
package app.dispatch;

public interface StatusRequest extends ApiRequest {
}
