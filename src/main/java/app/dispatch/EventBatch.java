/*
 * The set is held as passed, so the batch has no two events that are equal by equals.
 */
package app.dispatch;

import java.util.Set;

/**
 * The events sent with one request.
 */
public final class EventBatch {
  public final Set<AppEvent> events;

  public EventBatch(Set<AppEvent> events) {
    this.events = events;
  }
}
