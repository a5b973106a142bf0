/*
 * Storage for one value type; store() takes the value and a sent flag.
 */
package app.dispatch;

/**
 * Keeps the last value of one kind.
 */
public interface DataStore<T> {
  void store(T value, boolean sent);
}
