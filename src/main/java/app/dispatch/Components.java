/*
 * Plain holder that bundles the session flags, the metadata and payload stores, and the storage
 * manager so they travel as one object. The fields are final, but what they refer to stays
 * mutable.
 */
package app.dispatch;

/**
 * The parts that EventTrigger updates after a request.
 */
public final class Components {
  public final SessionFlags sessionFlags;
  public final DataStore<RequestMetadata> requestMetadataStore;
  public final DataStore<EventPayload> eventPayloadStore;
  public final StorageManager storageManager;

  public Components(
      SessionFlags sessionFlags,
      DataStore<RequestMetadata> requestMetadataStore,
      DataStore<EventPayload> eventPayloadStore,
      StorageManager storageManager) {
    this.sessionFlags = sessionFlags;
    this.requestMetadataStore = requestMetadataStore;
    this.eventPayloadStore = eventPayloadStore;
    this.storageManager = storageManager;
  }
}
