/*
 * Binds a LinkMessage to an invite row. The message's url becomes the action text. A tap on the
 * action area and a long press on the bubble layout are passed to the inherited
 * ChatItemActionListener, which may be null, so each handler checks it when the event fires.
 * Bubble background and padding are then applied through base-class helpers.
 */
package chat.invite;

import android.view.View;

import app.binding.BindingViewHolder;
import chat.message.binder.BaseMessageViewHolder;
import app.chat.message2.LinkMessage;
import app.databinding.LinearListBinding;
import app.message.ChatItemActionListener;

import com.parau.pro.videochat.R;

public final class ChatInviteItemBinder extends BaseMessageViewHolder<LinkMessage, LinearListBinding> {
    public ChatInviteItemBinder(ChatItemActionListener chatItemActionListener) {
        super(chatItemActionListener);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.chat_item_receiver_chat_invite;
    }

    public final int getSpanSize() {
        return 0;
    }

    @Override
    public final void bind(BindingViewHolder<LinearListBinding> bindingViewHolder, LinkMessage linkMessage) {
        // Base binding runs first; the lines below then set this layout's text and handlers on the
        // same binding.
        super.bind(bindingViewHolder, linkMessage);
        LinearListBinding linearListBinding = bindingViewHolder.binding;
        linearListBinding.actionText.setText(linkMessage.url);
        linearListBinding.actionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read when the tap happens, not at bind time, so a listener set
                // or cleared later still applies. The whole row view is passed, not the tapped
                // view.
                ChatItemActionListener chatItemActionListener = ChatInviteItemBinder.this.listener;
                if (chatItemActionListener != null) {
                    chatItemActionListener.onItemClicked(linkMessage, bindingViewHolder.itemView);
                }
            }
        });
        linearListBinding.listLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public final boolean onLongClick(View view) {
                ChatItemActionListener chatItemActionListener = ChatInviteItemBinder.this.listener;
                if (chatItemActionListener == null) {
                    return false;
                }
                chatItemActionListener.onItemLongClicked(linkMessage, view);
                // Returns false even after forwarding, so the long press is not reported as
                // consumed and the view's other long-click handling can still run.
                return false;
            }
        });
        // Background and padding go to different views: the bubble layout and the prefix card.
        BaseMessageViewHolder.setBubbleBackground(linearListBinding.listLayout, linkMessage, false);
        applyBubblePadding(linearListBinding.prefixCard, linkMessage);
    }
}
