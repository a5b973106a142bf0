/*
 * Decides whether a message matches; CompositeFilter builds on this contract.
 */
package app.dispatch;

public interface Filter {
  boolean matches(Message message);
}
