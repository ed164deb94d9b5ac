/*
 * Handles clicks on the video-style entry layout and hands them to ChatEntryPresenter.openChat
 * with the presenter held by the load callback. The title argument is accepted but not stored.
 */
package app.dialog;

import android.app.Activity;
import android.view.View;

import app.callbacks.ChatEntry;

import com.parau.pro.videochat.R;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public final class ChatEntryClickListener implements View.OnClickListener {
  public final EntryLoadCallback callback;
  public final Activity activity;
  public final ChatEntry entry;

  public ChatEntryClickListener(EntryLoadCallback callback, Activity activity,
      ChatEntry entry, String title) {
    this.callback = callback;
    this.activity = activity;
    this.entry = entry;
  }

  /**
   * Only a click on the view with id chat_entry acts. The cast requires the activity to be an
   * RxAppCompatActivity, which bindEntry checks before it creates the callback.
   */
  @Override public final void onClick(View view) {
    if (view.getId() == R.id.chat_entry) {
      RxAppCompatActivity rxActivity = (RxAppCompatActivity) activity;
      ChatEntryPresenter.openChat(callback.presenter, rxActivity, entry);
    }
  }
}
