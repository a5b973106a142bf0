/*
 * Matches a message when any child filter matches, stopping at the first match; an empty filter
 * list never matches.
 */
package app.dispatch;

import java.util.List;

public final class MatchingFilter extends CompositeFilter implements Filter {
  public MatchingFilter(List<Filter> filters) {
    super(filters);
  }

  @Override
  public boolean matches(Message message) {
    for (Filter filter : this.filters) {
      if (filter.matches(message)) {
        return true;
      }
    }

    return false;
  }
}
