/*
 * LiveData observer for a free-swipe count result. On a successful, non-null count it stores the
 * count as a long under "match_free_swipe_count". When that count is above zero it also resets the
 * "has_show_card_swipe_vip" flag to false. A null resource, null data or a non-success status
 * changes nothing.
 */
package com.lorvavan.chat.module.match;

import androidx.lifecycle.Observer;

import app.prefs.ConfigPreferences;

import resource.Resource;

public final class SwipeCountObserver implements Observer {
    public SwipeCountObserver() {
    }

    public final void onChanged(Object obj) {
        Resource resource = (Resource) obj;
        if (resource != null) {
            Integer num = (Integer) resource.data;
            if (num != null && resource.status == Resource.Status.SUCCESS) {
                if (num.intValue() > 0) {
                    ConfigPreferences.getInstance().saveBoolean("has_show_card_swipe_vip", false);
                }
                ConfigPreferences.getInstance().saveLong((long) num.intValue(), "match_free_swipe_count");
            }
        }
    }
}
