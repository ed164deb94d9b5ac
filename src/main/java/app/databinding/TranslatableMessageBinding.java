/*
 * Holds the views of a chat message row with a translation: bubble and root layouts, a cover
 * image, and content, gift and action containers. It also holds texts for the message,
 * translation, time, name, status and hint, two bubble background views and a translation state
 * view. All fifteen view references are final and fixed in the constructor. The message field is
 * mutable and never set in this class, so it stays null until assigned elsewhere.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.chat.message2.TextBaseMessage;

import com.lorvavan.chat.module.chat.content.adapter.TranslationStateView;
import com.lorvavan.chat.ui.widgets.drawable.RoundedImageView;

public abstract class TranslatableMessageBinding extends ViewDataBinding {
  /**
   * A plain field: assigning it does not mark anything dirty or request a rebind.
   */
  public TextBaseMessage message;

  public final LinearLayout actionView;

  public final LinearLayout giftContainer;

  public final ConstraintLayout bubbleLayout;

  public final RoundedImageView coverView;

  public final LinearLayout contentLayout;

  public final ConstraintLayout rootLayout;

  public final TextView messageText;

  public final TextView translationText;

  public final TextView timeText;

  public final View topBubbleBackground;

  public final View bottomBubbleBackground;

  public final TextView nameText;

  public final TextView statusText;

  public final TextView hintText;

  public final TranslationStateView translationStateView;

  /**
   * The parameters are assigned in the same order they are declared. Several neighbouring
   * TextViews share a type, so swapping messageText and timeText would still compile and would
   * silently put each view in the other's field.
   */
  public TranslatableMessageBinding(Object _bindingComponent, View _root,
      LinearLayout actionView, LinearLayout giftContainer, ConstraintLayout bubbleLayout,
      RoundedImageView coverView, LinearLayout contentLayout, ConstraintLayout rootLayout,
      TextView messageText, TextView translationText, TextView timeText, View topBubbleBackground,
      View bottomBubbleBackground, TextView nameText, TextView statusText, TextView hintText,
      TranslationStateView translationStateView) {
    super(_bindingComponent, _root, 0);
    this.actionView = actionView;
    this.giftContainer = giftContainer;
    this.bubbleLayout = bubbleLayout;
    this.coverView = coverView;
    this.contentLayout = contentLayout;
    this.rootLayout = rootLayout;
    this.messageText = messageText;
    this.translationText = translationText;
    this.timeText = timeText;
    this.topBubbleBackground = topBubbleBackground;
    this.bottomBubbleBackground = bottomBubbleBackground;
    this.nameText = nameText;
    this.statusText = statusText;
    this.hintText = hintText;
    this.translationStateView = translationStateView;
  }
}
