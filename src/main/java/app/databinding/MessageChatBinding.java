/*
 * Abstract base for a chat screen binding, holding as final fields the header, the relative root
 * layout, the chat recycler view, a content frame and a background image. It only stores the views
 * its subclass finds. The 0 passed to ViewDataBinding means no fields are observed, and all
 * binding work is left to subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.module.chat.content.MessageChatRecycleView;
import com.lorvavan.chat.module.chat.header.MessageChatHeader;

public abstract class MessageChatBinding extends ViewDataBinding {

    public final MessageChatHeader header;

    public final RelativeLayout rootLayout;

    public final MessageChatRecycleView chatRecycleView;

    public final FrameLayout contentLayout;

    public final ImageView backgroundImage;

    public MessageChatBinding(Object bindingComponent, View root, MessageChatHeader header, RelativeLayout rootLayout, MessageChatRecycleView chatRecycleView, FrameLayout contentLayout, ImageView backgroundImage) {
        super(bindingComponent, root, 0);

        this.header = header;
        this.rootLayout = rootLayout;
        this.chatRecycleView = chatRecycleView;
        this.contentLayout = contentLayout;
        this.backgroundImage = backgroundImage;
    }
}
