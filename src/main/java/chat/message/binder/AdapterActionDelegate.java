/*
 * Wraps the fragment's item listener so that clicks and dismissals on chat rows first go through a
 * call-block check for the adapter's session. When CallDialogChecker.showIfBlocked returns true
 * the event stops there; otherwise it is passed on unchanged to the fragment. Long presses skip
 * the check. ChatMessageAdapter creates one instance and hands it to three of its binders.
 */
package chat.message.binder;

import android.view.View;

import app.message.ChatItemActionListener;
import app.chat.model.BaseMessage;
import com.lorvavan.chat.module.chat.content.AbsMessageFragment;
import com.lorvavan.chat.module.dialog.CallDialogChecker;

public final class AdapterActionDelegate implements ChatItemActionListener {
    public final ChatMessageAdapter adapter;
    public final ChatItemActionListener delegate;

    public AdapterActionDelegate(ChatMessageAdapter adapter, AbsMessageFragment delegate) {
        this.adapter = adapter;
        this.delegate = delegate;
    }

    @Override
    public final void onItemClicked(BaseMessage message, View anchorView) {
        if (CallDialogChecker.showIfBlocked(adapter.sessionId)) {
            return;
        }
        delegate.onItemClicked(message, anchorView);
    }

    @Override
    public final void onItemDismissed(BaseMessage message) {
        if (CallDialogChecker.showIfBlocked(adapter.sessionId)) {
            return;
        }
        delegate.onItemDismissed(message);
    }

    @Override
    public final void onItemLongClicked(BaseMessage message, View anchorView) {
        delegate.onItemLongClicked(message, anchorView);
    }
}
