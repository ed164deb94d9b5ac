/*
 * Menu action that puts a fixed string on the system clipboard as plain text and confirms it with
 * a short toast.
 */
package chat.menu;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import app.chat.model.BaseMessage;
import app.chat.thread.ConversationItem;

import com.lorvavan.chat.App;
import com.parau.pro.videochat.R;

public final class CopyMenuItem extends MenuItem {

    /**
     * Text placed on the clipboard; a null value copies an empty string instead.
     */
    public String text = null;

    public CopyMenuItem(String label, String text) {
        super(label);
        this.text = text;
    }

    @Override
    public final void execute(ConversationItem conversation, BaseMessage message) {
        // A SecurityException from the clipboard is caught and dropped, so in that case neither
        // the copy nor the toast happens.
        try {
            ClipboardManager cliptext = (ClipboardManager)
                    App.instance.getSystemService(Context.CLIPBOARD_SERVICE);
            cliptext.setPrimaryClip(ClipData.newPlainText("text", text == null ? "" : text));

            Toast.makeText(App.instance,
                    App.instance.getResources().getString(R.string.copy_success),
                    Toast.LENGTH_SHORT).show();
        } catch (SecurityException ex) {

        }
    }
}
