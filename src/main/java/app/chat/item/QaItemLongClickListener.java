/*
 * Forwards a long press on a story Q&A bubble to the owning binder's listener with its message,
 * and leaves the event unconsumed.
 */
package app.chat.item;

import android.view.View;

import app.chat.message2.TranslateMessageHandler;

public final class QaItemLongClickListener implements View.OnLongClickListener {
    public final StoryQaItemBinder owner;
    public final TranslateMessageHandler message;

    @Override
    public final boolean onLongClick(View view) {
        // The listener is read at press time, so with none set the press has no effect here.
        if (owner.listener != null) {
            owner.listener.onItemLongClicked(message, view);
        }
        return false;
    }

    public QaItemLongClickListener(StoryQaItemBinder owner, TranslateMessageHandler message) {
        this.owner = owner;
        this.message = message;
    }
}
