/*
 * Abstract binding for a chat screen that keeps its header, footer, message list, emoji and
 * recorder views, two shadow layouts and several helper views as fields a subclass constructor
 * sets once. stickerFrame holds another binding rather than a plain view, so its own views are
 * reached through that binding's fields. Unlike the other abstract bindings here, it passes 1 to
 * the ViewDataBinding constructor, which reserves one local observable field slot.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.module.chat.content.MessageChatRecycleView;
import com.lorvavan.chat.module.chat.footer.MessageChatFooter;
import com.lorvavan.chat.module.chat.footer.sticker.EmojisView;
import com.lorvavan.chat.module.chat.header.MessageChatHeader;
import com.lorvavan.chat.ui.widgets.recorder.RecorderView;
import com.ytjojo.shadowlayout.ShadowLayout;

public abstract class MessageChatBinding3 extends ViewDataBinding {

    public final MessageChatFooter footer;
    public final MessageChatHeader header;
    public final FrameLayout contentFrame;
    public final EmojisView emojisView;
    public final MessageChatRecycleView messageList;
    public final FrameLayout emptyFrame;
    /**
     * Typed as CardTextBinding3, a binding, so its views are reached through its own fields.
     */
    public final CardTextBinding3 stickerFrame;
    public final RecorderView recorder;
    public final ConstraintLayout rootLayout;
    public final Space spacer;
    public final TextView hintText;
    public final ShadowLayout shadowTop;
    public final ShadowLayout shadowBottom;
    public final ImageView scrollIcon;

    /**
     * The parameter order differs from the field order: emojisView comes before contentFrame, and
     * messageList comes after recorder. Callers must follow this list, not the fields.
     */
    public MessageChatBinding3(@Nullable Object bindingComponent, @NonNull View root, MessageChatFooter footer,
                                  MessageChatHeader header, EmojisView emojisView, FrameLayout contentFrame, CardTextBinding3 stickerFrame,
                                  RecorderView recorder, MessageChatRecycleView messageList, ConstraintLayout rootLayout,
                                  Space spacer, FrameLayout emptyFrame, TextView hintText, 
                                  ShadowLayout shadowTop, ShadowLayout shadowBottom, ImageView scrollIcon) {
        // 1 is the local observable field count, whereas the other bindings here pass 0.
        super(bindingComponent, root, 1);
        this.footer = footer;
        this.header = header;
        this.emojisView = emojisView;
        this.contentFrame = contentFrame;
        this.stickerFrame = stickerFrame;
        this.recorder = recorder;
        this.messageList = messageList;
        this.rootLayout = rootLayout;
        this.spacer = spacer;
        this.emptyFrame = emptyFrame;
        this.hintText = hintText;
        this.shadowTop = shadowTop;
        this.shadowBottom = shadowBottom;
        this.scrollIcon = scrollIcon;
    }
}
