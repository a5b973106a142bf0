/*
 * Marker type for what a Filter tests; it declares no members.
 */
package app.dispatch;

public interface Message {
}
