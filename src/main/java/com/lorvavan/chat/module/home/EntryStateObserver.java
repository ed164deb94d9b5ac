/*
 * Watches the discover page's match state on behalf of one main-entry loader. Every change records
 * on that loader whether the state is NORMAL. The entry is shown or hidden only while the main
 * pager is on item 0 and the activity's mainEntryLoader has entryFailed set. In that case the
 * current main entry is looked up again and shown in the NORMAL state, or hidden in any other
 * state.
 */
package com.lorvavan.chat.module.home;

import androidx.lifecycle.Observer;

import app.message.ChatEntryHelper;
import com.lorvavan.chat.module.match.MatchState;
import db.BaseCardPresenter;

public final class EntryStateObserver implements Observer {

    public final HomeActivity activity;
    public final BaseCardPresenter entry;

    public EntryStateObserver (HomeActivity activity, BaseCardPresenter entry) {
        this.activity = activity;
        this.entry = entry;
    }

    @Override
    public void onChanged(Object matchState) {
        HomeActivity act = activity;
        BaseCardPresenter loader = entry;
        MatchState state = ((MatchState)matchState);
        loader.normalMode = (state == MatchState.NORMAL);

        // the main entry is only toggled while the discover page is shown
        if (act.binding.mainPager.getCurrentItem() == 0) {
            if (state == MatchState.NORMAL) {
                if (act.mainEntryLoader.entryFailed) {
                    BaseCardPresenter entryLoader = ChatEntryHelper.getMainEntry();
                    // The entry acted on comes from ChatEntryHelper, not the loader this observer
                    // holds. The hidden test keeps showEntry from running on an entry that is
                    // already visible, and the matching test below keeps hideEntry from running
                    // twice.
                    if (entryLoader != null && entryLoader.isContentValid() && entryLoader.hidden) {
                        entryLoader.showEntry();
                    }
                }
            } else {
                if (act.mainEntryLoader.entryFailed) {
                    BaseCardPresenter entryLoader = ChatEntryHelper.getMainEntry();
                    if (entryLoader != null && entryLoader.isContentValid() && !entryLoader.hidden) {
                        entryLoader.hideEntry();
                    }
                }
            }
        }
    }
}
