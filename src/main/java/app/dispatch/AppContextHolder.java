/*
 * Keeps one Android Context in a final field set at construction and implements ContextAware.
 */
package app.dispatch;

import android.content.Context;

import sdk.core.support.Logger;

public class AppContextHolder implements ContextAware {
  public static final String logTag = Logger.getTag(AppContextHolder.class);

  public final Context context;

  public AppContextHolder(Context context) {
    this.context = context;
  }
}
