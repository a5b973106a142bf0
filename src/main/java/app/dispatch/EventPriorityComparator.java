package app.dispatch;

import java.util.Comparator;

// Deciding priority and ordering of the events
public final class EventPriorityComparator implements Comparator {
  @Override
  public int compare(Object a, Object b) {
    // Both arguments must be SortableEvent, or the casts throw ClassCastException.
    SortableEvent first = (SortableEvent)a;
    SortableEvent second = (SortableEvent)b;

    // First handle priority comparison -- higher priority goes first
    int firstPriority = first.getPriority().rank;
    int secondPriority = second.getPriority().rank;

    // Ranks 5 and 2 give -1, so rank 5 sorts first. Equal ranks fall back to ascending id.
    if (firstPriority > secondPriority) {
      return -1;
    } else if (firstPriority < secondPriority) {
      return 1;
    }

    // Then compare based on id
    return first.getId().compareTo(second.getId());
  }
}
