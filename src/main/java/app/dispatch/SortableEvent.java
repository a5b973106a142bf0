/*
 * Event with an id and a Priority by which it can be ordered.
 */
package app.dispatch;

public interface SortableEvent {
  Priority getPriority();

  String getId();
}
