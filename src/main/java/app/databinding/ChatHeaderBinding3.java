/*
 * Abstract binding base that holds the MessageChatHeader view of a chat header layout, with no
 * variables and no observed fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.module.chat.header.MessageChatHeader;

public abstract class ChatHeaderBinding3 extends ViewDataBinding {
  public final MessageChatHeader header;

  public ChatHeaderBinding3(Object _bindingComponent, View _root,
      MessageChatHeader header) {
    super(_bindingComponent, _root, 0);
    this.header = header;
  }
}
