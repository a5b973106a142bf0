/*
 * Marker type passed to AppEvent.setSession and Dispatcher.flushPendingEvents.
 */
package app.dispatch;

public interface Session {
}
