/*
 * Reacts to a TriggerEvent by clearing session state and persisting what its request carried. An
 * enabled session flag resets the refreshRequested marker; request metadata and event payload,
 * when present, are stored with the true option; the request's event batch is deleted from the
 * event store, unless the storage manager is closed, when the events are only logged.
 */
package app.dispatch;

import java.util.ArrayList;

import sdk.core.events.EventSubscriber;
import sdk.core.support.Logger;

public class EventTrigger implements EventSubscriber {
  public final Components components;

  public EventTrigger(Components components) {
    this.components = components;
  }

  @Override
  public void trigger(Object input) {
    // Input must be a TriggerEvent, otherwise the cast throws ClassCastException.
    TriggerEvent event = (TriggerEvent)input;
    ApiRequest request = event.request;
    Flag sessionFlag = request.getFlag();
    if (sessionFlag != null && sessionFlag.isEnabled()) {
      components.sessionFlags.refreshRequested.set(false);
    }

    RequestMetadata requestMetadata = request.getRequestMetadata();
    if (requestMetadata != null) {
      components.requestMetadataStore.store(requestMetadata, true);
    }

    EventPayload requestedEventPayload = request.getEventPayload();
    if (requestedEventPayload != null) {
      components.eventPayloadStore.store(requestedEventPayload, true);
    }

    EventBatch eventBatch = request.getEventBatch();
    if (eventBatch != null) {
      StorageManager storageManager = components.storageManager;
      // Copied into a list because deleteEvents takes a list, while the batch holds a set.
      ArrayList<AppEvent> events = new ArrayList<>(eventBatch.events);
      if (storageManager.closed) {
        Logger.warn(StorageManager.logTag, "Storage manager is closed. Not deleting events: " + events);
      } else {
        storageManager.eventStore.deleteEvents(events);
      }
    }
  }
}
