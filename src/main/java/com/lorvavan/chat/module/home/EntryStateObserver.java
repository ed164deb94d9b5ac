package com.lorvavan.chat.module.home;

import androidx.lifecycle.Observer;

import app.message.ChatEntryHelper;
import app.databinding.MainBottomBinding;
import com.lorvavan.chat.module.match.MatchState;
import entry.AsyncLoader;

public final class EntryStateObserver implements Observer {

    public final HomeActivity activity;
    public final AsyncLoader entry;

    public EntryStateObserver (HomeActivity activity, AsyncLoader entry) {
        this.activity = activity;
        this.entry = entry;
    }

    @Override
    public void onChanged(Object o) {
        HomeActivity act = activity;
        AsyncLoader loader = entry;
        MatchState state = ((MatchState)o);
        // Updated on every change, even when another page is shown.
        loader.showAllowed = (state == MatchState.NORMAL);

        // the main entry is only toggled while the discover page is shown
        if (((MainBottomBinding) act.binding).mainPager.getCurrentItem() == 0) {
            // Shows only a hidden entry and hides only a visible one. Both need entryFailed, which
            // a failed request clears.
            if (state == MatchState.NORMAL) {
                if (act.mainEntryLoader.entryFailed) {
                    AsyncLoader entryLoader = ChatEntryHelper.getMainEntry();
                    if (entryLoader != null && entryLoader.isValid() && entryLoader.hidden) {
                        entryLoader.show();
                    }
                }
            } else {
                if (act.mainEntryLoader.entryFailed) {
                    AsyncLoader entryLoader = ChatEntryHelper.getMainEntry();
                    if (entryLoader != null && entryLoader.isValid() && !entryLoader.hidden) {
                        entryLoader.hide();
                    }
                }
            }
        }
    }
}
