/*
 * Receives the result of the icon request for a type-0 entry. It inflates the video entry layout,
 * attaches a click listener and hands every view to ChatEntryPresenter.showEntry. Errors only
 * clear the presenter's loading flag.
 */
package app.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.callbacks.ChatEntry;
import app.databinding.ChatEntryBinding5;
import db.BaseCardPresenter;
import home.dialog.ActivityDialogs;

import com.parau.pro.videochat.R;

public final class EntryLoadCallback implements BaseCardPresenter.CardCallback {

	public final ChatEntryPresenter presenter;
	public final ViewGroup container;
	public final Activity activity;
	public final ChatEntry entry;
	public final String title;
	public final String imageUrl;

	public EntryLoadCallback(ChatEntryPresenter presenter, ViewGroup container, Activity activity,
			  ChatEntry entry, String imageUrl) {
		this.presenter = presenter;
		this.container = container;
		this.activity = activity;
		this.entry = entry;
		this.title = null;
		this.imageUrl = imageUrl;
	}

	@Override
	public final void onError(Throwable e) {
		// Clears the flag that bindEntry set before the request; nothing is inflated or shown.
		presenter.loading = false;
	}

	@Override
	public final void onSuccess(Object result) {
		ActivityDialogs.AspectRatio aspectRatio = (ActivityDialogs.AspectRatio) result;
		// Re-arms the tip so that the entry's first move after display runs hideEntry.
		presenter.pendingAnimation = true;
		LayoutInflater layoutInflater = LayoutInflater.from(container.getContext());
		final ChatEntryBinding5 videoChatEntryBinding
				= DataBindingUtil.inflate(layoutInflater, R.layout.layout_video_chat_entry_icon, container, false);
		final float videoIconWidthRatio = aspectRatio.ratio;
		// title is always null here, since the constructor never takes one.
		videoChatEntryBinding.setClickListener(new ChatEntryClickListener(this, activity, entry, title));
		ChatEntryPresenter.showEntry(presenter,
				videoChatEntryBinding.entryView,
				videoChatEntryBinding.frameLayout,
				videoChatEntryBinding.getRoot(),
				videoChatEntryBinding.constraintLayout,
				activity, entry,
				videoChatEntryBinding,
				container, aspectRatio,
				imageUrl);
	}
}
