/*
 * An event with a uid and data that can be tied to a session.
 */
package app.dispatch;

public interface AppEvent {
  String getUid();

  Object getEventData();

  void setSession(Session session);
}
