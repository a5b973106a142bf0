/*
 * Holds one Message in a final field set at construction.
 */
package app.dispatch;

public final class MessageHolder {
  public final Message message;

  public MessageHolder(Message message) {
    this.message = message;
  }
}
