package app.dispatch;

/**
 * Where a request is sent.
 */
public interface ApiTarget {
}
