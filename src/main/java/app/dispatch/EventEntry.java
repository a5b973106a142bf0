/*
 * Pairs a fixed event uid with an event that can be reassigned.
 */
package app.dispatch;

public final class EventEntry {
  public final String uid;
  public AppEvent event;

  public EventEntry(
      String uid,
      AppEvent event) {
    this.uid = uid;
    this.event = event;
  }
}
