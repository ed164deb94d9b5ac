package com.lorvavan.chat.module.home;

import androidx.lifecycle.Observer;

import com.lorvavan.chat.module.match.MatchState;
import db.BaseCardPresenter;
import home.dialog.EntryHolder;

/**
 * Keeps the main activity entry in step with the discover page's match state. Every change sets
 * the captured entry's normal-mode flag. Only while the discover page is current, and an entry has
 * been shown, is the current main entry shown in normal mode or hidden otherwise.
 */
public final class TabModeObserver implements Observer {
    public final HomeActivity activity;
    public final BaseCardPresenter entry;


    public TabModeObserver(HomeActivity activity, BaseCardPresenter entry) {
        this.activity = activity;
        this.entry = entry;
    }

    @Override
    public final void onChanged(Object matchState) {
        MatchState status = (MatchState) matchState;
        // This flag is set on the captured presenter on every change, even when the page check
        // below skips the show or hide.
        entry.normalMode = status == MatchState.NORMAL;
        // 只有在首页才展示
        if (activity.binding.mainPager.getCurrentItem() == HomeViewPager.INDEX_DISCOVERY) {
            if (status == MatchState.NORMAL) {
                if(activity.activityConfigLoader.activityShown) {
                    // Show and hide act on the entry now held in EntryHolder, not the captured
                    // one, and only when its content is valid and its visibility needs to change.
                    BaseCardPresenter entry = EntryHolder.getMainEntry();
                    if (entry != null && entry.isContentValid() && entry.hidden) {
                        entry.showEntry();
                    }
                }
            } else {
                if(activity.activityConfigLoader.activityShown) {
                    BaseCardPresenter entry = EntryHolder.getMainEntry();
                    if (entry != null && entry.isContentValid() && !entry.hidden) {
                        entry.hideEntry();
                    }
                }
            }
        }
    }
}
