/*
 * Abstract binding base for a video list item. It keeps a cover view, a container, a thumbnail, a
 * play icon, a title, and an info row with duration, views, likes and comments text views. It also
 * holds an ExoVideoView, and every view is fixed at construction.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.ui.widgets.video.ExoVideoView;

public abstract class VideoItemBinding2 extends ViewDataBinding {
  public final View cover;

  public final ConstraintLayout container;

  public final ImageView thumb;

  public final TextView title;

  public final LinearLayout infoLayout;

  public final TextView duration;

  public final TextView views;

  public final TextView likes;

  public final TextView comments;

  public final ImageView playIcon;

  public final ExoVideoView videoView;

  public VideoItemBinding2(Object _bindingComponent, View _root, View cover,
      ConstraintLayout container, ImageView thumb, TextView title, LinearLayout infoLayout,
      TextView duration, TextView views, TextView likes, TextView comments, ImageView playIcon,
      ExoVideoView videoView) {
    // Zero observed fields, and this class declares no variables, so it starts no binding work of
    // its own.
    super(_bindingComponent, _root, 0);
    this.cover = cover;
    this.container = container;
    this.thumb = thumb;
    this.title = title;
    this.infoLayout = infoLayout;
    this.duration = duration;
    this.views = views;
    this.likes = likes;
    this.comments = comments;
    this.playIcon = playIcon;
    this.videoView = videoView;
  }
}
