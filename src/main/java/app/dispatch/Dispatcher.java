/*
 * Accepts events and requests; pending events are added separately and flushed for a given
 * session.
 */
package app.dispatch;

public interface Dispatcher {
  void addEvent(AppEvent event);

  void addRequest(ApiTarget apiTarget, ApiRequest request);

  void addPendingEvent(AppEvent event);

  void flushPendingEvents(Session session);
}
