/*
 * Base for filters that combine other filters; the list is kept as given, not copied.
 */
package app.dispatch;

import java.util.List;

/**
 * A filter made of other filters.
 */
public abstract class CompositeFilter implements Filter {
  public final List<Filter> filters;

  public CompositeFilter(List<Filter> filters) {
    this.filters = filters;
  }
}
