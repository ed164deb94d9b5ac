/*
 * Binds a PlaceholderMessage to a free-invite card. The label is a formatted string built from the
 * current account's inviteVideoCounts, read once at bind time. The action button passes clicks to
 * the inherited listener, which is looked up when the click happens and may be null.
 */
package chat.invite;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import app.binding.BindingViewHolder;
import chat.message.binder.BaseMessageViewHolder;
import app.chat.message2.PlaceholderMessage;
import app.databinding.ActionButtonBinding;
import app.message.ChatItemActionListener;
import app.session.AccountUtils;

import com.lorvavan.chat.App;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.parau.pro.videochat.R;

public final class FreeInviteItemBinder extends BaseMessageViewHolder<PlaceholderMessage, ActionButtonBinding> {
    public FreeInviteItemBinder(ChatItemActionListener chatItemActionListener) {
        super(chatItemActionListener);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.free_invite_message_item;
    }

    public final int getSpanSize() {
        return 0;
    }

    @Override
    public final void bind(BindingViewHolder<ActionButtonBinding> bindingViewHolder, PlaceholderMessage placeholderMessage) {
        int i;
        super.bind(bindingViewHolder, placeholderMessage);
        ActionButtonBinding actionButtonBinding = bindingViewHolder.binding;
        TextView textView = actionButtonBinding.tvLabel;
        Resources resources = App.instance.getResources();
        Object[] objArr = new Object[1];
        AccountUtils.getInstance();
        // Account info may be missing, or present without an anchor account; both cases give a
        // count of 0.
        VCProto.AnchorAccount anchorAccount = AccountUtils.getAccountInfo() != null ? AccountUtils.getAccountInfo().anchorAccount : null;
        if (anchorAccount != null) {
            i = anchorAccount.inviteVideoCounts;
        } else {
            i = 0;
        }
        // Example: an anchor account with inviteVideoCounts of 3 formats the label string with 3
        // as its only argument.
        objArr[0] = Integer.valueOf(i);
        textView.setText(resources.getString(R.string.free_invite_message, objArr));
        actionButtonBinding.btnAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChatItemActionListener chatItemActionListener = FreeInviteItemBinder.this.listener;
                if (chatItemActionListener != null) {
                    // The clicked button itself is passed as the view, not the row's itemView.
                    chatItemActionListener.onItemClicked(placeholderMessage, view);
                }
            }
        });
    }
}
