/*
 * Store of events from which a given collection can be deleted in one call.
 */
package app.dispatch;

import java.util.Collection;

public interface EventStore {
  void deleteEvents(Collection<AppEvent> events);
}
