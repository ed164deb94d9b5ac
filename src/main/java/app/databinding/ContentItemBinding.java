/*
 * Holds the views of a list item for an ActionMessage: title, subtitle and time texts, a divider
 * and three linear layouts. The message itself is kept in mContent.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.chat.message2.ActionMessage;

public abstract class ContentItemBinding extends ViewDataBinding {
  public final LinearLayout actionLayout;

  public final LinearLayout bottomLayout;

  public final View divider;

  public final LinearLayout rootLayout;

  public final TextView subtitleText;

  public final TextView timeText;

  public final TextView titleText;

  /**
   * This class never assigns it and declares no setter for it, so it stays null unless set from
   * outside or by a subclass.
   */
  public ActionMessage mContent;

  /**
   * rootLayout is the last parameter, even though it is listed fourth among the fields.
   */
  public ContentItemBinding(Object _bindingComponent, View _root,
      LinearLayout actionLayout, LinearLayout bottomLayout, TextView subtitleText, View divider,
      TextView timeText, TextView titleText, LinearLayout rootLayout) {
    super(_bindingComponent, _root, 0);
    this.actionLayout = actionLayout;
    this.bottomLayout = bottomLayout;
    this.divider = divider;
    this.rootLayout = rootLayout;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
    this.titleText = titleText;
  }
}
