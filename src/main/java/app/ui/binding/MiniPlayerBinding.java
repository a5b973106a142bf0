package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import courses.ui.items.MediaItemViewModel;
import app.player.callbacks.PlaybackListener;

/**
 * Base for the mini player, with an icon and two text views. model and status are the bound
 * variables, each changed through its abstract setter.
 */
public abstract class MiniPlayerBinding extends ViewDataBinding {
  protected MediaItemViewModel model;

  protected PlaybackListener status;

  public final ImageView icon;

  public final TextView titleView;

  public final TextView subtitleView;

  public MiniPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView titleView, TextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  public abstract void setModel(MediaItemViewModel model);

  public abstract void setStatus(PlaybackListener status);

  public MediaItemViewModel getModel() {
    return model;
  }

  public PlaybackListener getStatus() {
    return status;
  }
}
