// Stands in for the outside engagement SDK's core (sdk.core) that app/dispatch was written against:
// a subscriber that is triggered with a published event.
package sdk.core.events;

public interface EventSubscriber {
  void trigger(Object event);
}
