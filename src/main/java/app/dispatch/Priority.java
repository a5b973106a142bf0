/*
 * Immutable rank; any int is allowed, including negatives.
 */
package app.dispatch;

/**
 * Priority of a SortableEvent; a higher rank goes first.
 */
public final class Priority {
  public final int rank;

  public Priority(int rank) {
    this.rank = rank;
  }
}
