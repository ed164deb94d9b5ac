/*
 * Abstract binding base that only stores the layout's MessageChatHeader view, passing 0 to
 * ViewDataBinding so no local fields are observed.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.module.chat.header.MessageChatHeader;

public abstract class ChatHeaderBinding2 extends ViewDataBinding {

    public final MessageChatHeader chatHeader;

    public ChatHeaderBinding2(Object _bindingComponent, View _root,
                                 MessageChatHeader chatHeader) {
        super(_bindingComponent, _root, 0);
        this.chatHeader = chatHeader;
    }
    
}
