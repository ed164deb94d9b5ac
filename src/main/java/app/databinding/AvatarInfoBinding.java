/*
 * Holds the views of a row showing an avatar, an icon and four text lines, plus a ConversationItem
 * model; a subclass maps the views and passes them to the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.ui.widgets.drawable.RoundedImageView;

import app.chat.thread.ConversationItem;

public abstract class AvatarInfoBinding extends ViewDataBinding {
  public final FrameLayout root;

  public final RoundedImageView avatar;

  public final ImageView icon;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView captionText;

  public final TextView valueText;

  /**
   * Public and mutable with no setter here, so assigning it does not by itself flag the binding
   * dirty or schedule a rebind.
   */
  public ConversationItem model;

  public AvatarInfoBinding(Object _bindingComponent, View _root,
      FrameLayout root, RoundedImageView avatar, ImageView icon, TextView titleText,
      TextView subtitleText, TextView captionText, TextView valueText) {
    // The 0 tells ViewDataBinding that no observable fields are tracked.
    super(_bindingComponent, _root, 0);
    this.root = root;
    this.avatar = avatar;
    this.icon = icon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.captionText = captionText;
    this.valueText = valueText;
  }
}
