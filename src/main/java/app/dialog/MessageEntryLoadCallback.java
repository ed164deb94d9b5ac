/*
 * Receives the result of the icon request for a type-1 entry. It inflates the message entry layout
 * and passes its own entry view, tip container and constraint root to
 * ChatEntryPresenter.showEntry. Clicks go through MultiClickListener with kind 0, whose case
 * expects this class as the owner. Errors only clear the presenter's loading flag.
 */
package app.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.callbacks.ChatEntry;
import app.databinding.ChatEntryBinding3;
import db.BaseCardPresenter;
import home.dialog.ActivityDialogs;

import com.parau.pro.videochat.R;

public final class MessageEntryLoadCallback implements BaseCardPresenter.CardCallback {

  public final ChatEntryPresenter presenter;
  public final ViewGroup container;
  public final Activity activity;
  public final ChatEntry entry;
  public final String title;
  public final String imageUrl;

  public MessageEntryLoadCallback(ChatEntryPresenter presenter, ViewGroup container, Activity activity,
      ChatEntry entry, String imageUrl) {
    this.presenter = presenter;
    this.container = container;
    this.activity = activity;
    this.entry = entry;
    this.title = null;
    this.imageUrl = imageUrl;
  }

  @Override public final void onError(Throwable e) {
    // Clears the flag that bindEntry set before the request.
    presenter.loading = false;
  }

  @Override public final void onSuccess(Object result) {
    ActivityDialogs.AspectRatio aspectRatio = (ActivityDialogs.AspectRatio) result;
    // Re-arms the tip so that the entry's first move after display runs hideEntry.
    presenter.pendingAnimation = true;
    LayoutInflater layoutInflater = LayoutInflater.from(container.getContext());
    final ChatEntryBinding3 messageChatEntryBinding
        = DataBindingUtil.inflate(layoutInflater, R.layout.layout_message_chat_entry_icon, container, false);
    final float messageIconWidthRatio = aspectRatio.ratio;
    // Kind 0 makes the listener cast this object to MessageEntryLoadCallback; title is always
    // null.
    messageChatEntryBinding.setClickHandler(new MultiClickListener(this, activity,entry,title,0));
    ChatEntryPresenter.showEntry(presenter, messageChatEntryBinding.chatEntry,
            messageChatEntryBinding.frameLayout,
            messageChatEntryBinding.getRoot(),
            messageChatEntryBinding.constraintRoot,
            activity,
            entry,
            messageChatEntryBinding,
            container,
            aspectRatio, imageUrl);
  }
}
