package db;

import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.lorvavan.chat.App;

import app.callbacks.ChatEntry;

/**
 * Shows one entry of an activity config. show binds it into its container and marks it handled.
 */
public abstract class BaseCardPresenter<T extends ChatEntry> {

    /**
     * Receives an asynchronous result of the entry, e.g. the measured icon.
     */
    public interface CardCallback<R> {
        void onSuccess(R result);

        void onError(Throwable e);
    }

    public final EntryModel model;
    public final DisplayState displayState;
    public boolean loading = false;
    public boolean hidden = false;
    public boolean handled = false;
    public boolean normalMode = false;

    public BaseCardPresenter(EntryModel model, DisplayState displayState) {
        this.model = model;
        this.displayState = displayState;
    }

    public final void show(ViewGroup entryContainer, ViewGroup rootContainer, ChatEntry callback) {
        handled = true;
        bindEntry(entryContainer, rootContainer, callback);
    }

    /**
     * Downloads the image into Glide's cache, so the entry shows it without waiting.
     */
    public final void prefetch(String url) {
        Glide.with(App.instance).downloadOnly().load(url).submit();
    }

    public void onClicked() {
    }

    public abstract boolean isContentValid();

    public abstract void prefetchUrls();

    public abstract void bindEntry(ViewGroup entryContainer, ViewGroup rootContainer, ChatEntry callback);

    public void showEntry() {
    }

    public void hideEntry() {
    }

    /**
     * Returns true when the tab change closed a page of this entry.
     */
    public boolean onTabSelected(int index) {
        return false;
    }

    /**
     * Returns true when a page of this entry consumed the back press.
     */
    public boolean handleBack() {
        return false;
    }

    /**
     * Whether the entry has content to show.
     */
    public boolean isAvailable() {
        return isContentValid();
    }

}
