/*
 * Marker for report requests, with no members beyond ApiRequest.
 */
package app.dispatch;

public interface ReportRequest extends ApiRequest {
}
