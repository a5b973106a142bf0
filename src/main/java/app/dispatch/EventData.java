/*
 * Event data that can report whether it is empty.
 */
package app.dispatch;

public interface EventData {
  Object getEventData();

  boolean isEmpty();
}
