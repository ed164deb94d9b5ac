/*
 * Abstract binding base for a text chat message bubble. It keeps the bubble and content layouts,
 * the message text, a send-state view, the time, a divider, the translated text and a
 * translation-state view. It also holds a TextBaseMessage view-state slot.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.chat.message2.TextBaseMessage;

import com.lorvavan.chat.module.chat.content.adapter.SendStateView;
import com.lorvavan.chat.module.chat.content.adapter.TranslationStateView;

public abstract class ChatMessageBinding2 extends ViewDataBinding {
  public final LinearLayout bubble;

  public final LinearLayout contentLayout;

  public final TextView text;

  public final SendStateView sendState;

  public final TextView time;

  public final View divider;

  public final TextView translatedText;

  public final TranslationStateView translationState;

  /**
   * This class itself never reads or writes the view-state slot.
   */
  public TextBaseMessage mViewState;

  public ChatMessageBinding2(Object _bindingComponent, View _root,
      LinearLayout bubble, LinearLayout contentLayout, TextView text, SendStateView sendState,
      TextView time, View divider, TextView translatedText, TranslationStateView translationState) {
    // The 0 means no observable fields are tracked at this level.
    super(_bindingComponent, _root, 0);
    this.bubble = bubble;
    this.contentLayout = contentLayout;
    this.text = text;
    this.sendState = sendState;
    this.time = time;
    this.divider = divider;
    this.translatedText = translatedText;
    this.translationState = translationState;
  }
}
