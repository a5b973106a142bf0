/*
 * Reacts to notifications being enabled and supplies the event payload data.
 */
package app.dispatch;

public interface SessionManager {
  void handleNotificationsEnabled();

  EventData getEventPayload();
}
