/*
 * Routes clicks through a switch on kind, with the owner, activity, entry and data fields held as
 * plain Object values. Only kind 0 is handled; it treats them as a message load callback, a host
 * activity and a chat entry and then opens the chat. Any other kind does nothing.
 */
package app.dialog;

import android.app.Activity;
import android.view.View;

import app.callbacks.ChatEntry;

import com.parau.pro.videochat.R;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;


/**
 * Click handler selected by kind. The Object fields are cast for each kind.
 */
public final class MultiClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object activity;

    public final Object entry;
    public final Object data;
    public MultiClickListener(Object owner, Object activity, Object entry,Object data,int kind) {
        this.kind = kind;
        this.owner = owner;
        this.activity = activity;
        this.entry = entry;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        // For kind 0 the casts happen before the id check, so mismatched field types throw even on
        // a click from another view. The data field is not read.
        switch (kind){
            case 0: {
                MessageEntryLoadCallback callback = (MessageEntryLoadCallback) owner;
                Activity hostActivity = (Activity) activity;
                ChatEntry chatEntry = (ChatEntry) entry;
                if (view.getId() == R.id.chat_entry) {
                    RxAppCompatActivity rxActivity = (RxAppCompatActivity) hostActivity;
                    ChatEntryPresenter.openChat(callback.presenter, rxActivity, chatEntry);
                }
                return;
            }
        }
    }
}
