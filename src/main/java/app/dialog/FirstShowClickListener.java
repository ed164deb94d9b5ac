/*
 * Handles clicks on the first-show entry. A close click replaces it with the small icon entry. A
 * main-entry click logs the click, does the same replacement and then opens the entry page. Other
 * view ids are ignored.
 */
package app.dialog;

import app.databinding.ButtonRowBinding;

import android.view.View;
import android.view.ViewGroup;

import com.parau.pro.videochat.R;

import app.analytics.AnalyticsEvents;
import app.callbacks.EntryListener;

public final class FirstShowClickListener implements View.OnClickListener {
    public final FirstShowCallback owner;
    public final ViewGroup container;
    public final ButtonRowBinding binding;
    public final ViewGroup parentContainer;
    public final EntryListener callback;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.close) {
            // Removal errors are swallowed so the switch to the icon entry still happens.
            try {
                container.removeView(binding.getRoot());
            } catch (Exception ignore) {
            }
            // showFallbackEntry adds the icon to the same container that held the first-show view.
            owner.entry.showFallbackEntry(parentContainer, container);
        } else if (v.getId() == R.id.main_entry) {
            AnalyticsEvents.logActivityEntranceClick("ingress");
            try{
                container.removeView(binding.getRoot());
            }
            catch (Exception ignore) {
            }
            owner.entry.showFallbackEntry(parentContainer, container);
            // Runs after the fallback request, so the rPage prepared there is dismissed by
            // openEntryPage before the page activity starts.
            owner.entry.openEntryPage(parentContainer);
        }
    }

    public FirstShowClickListener(FirstShowCallback owner, ViewGroup container, ButtonRowBinding binding, ViewGroup parentContainer, EntryListener callback) {
        this.owner = owner;
        this.container = container;
        this.binding = binding;
        this.parentContainer = parentContainer;
        this.callback = callback;
    }
}
