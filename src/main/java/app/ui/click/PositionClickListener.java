/*
 * Forwards a click on a view to the callback, together with the item position fixed when the
 * listener was created and the view that was clicked.
 */
package app.ui.click;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {

  public final OnItemClickCallback callback;

  public final int position;

  public PositionClickListener(OnItemClickCallback callback, int position) {
    this.callback = callback;
    this.position = position;
  }

  @Override
  public void onClick(View view) {
    callback.onItemClick(position, view);
  }

  public interface OnItemClickCallback {

    void onItemClick(int position, View view);
  }
}
