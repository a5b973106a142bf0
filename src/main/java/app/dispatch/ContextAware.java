package app.dispatch;

/**
 * Marks an object that holds an Android context.
 */
public interface ContextAware {
}
