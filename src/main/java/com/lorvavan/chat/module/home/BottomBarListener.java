/*
 * Holds the home activity for a bottom-bar tab-checked listener; the shown class adds no callback
 * code.
 */
package com.lorvavan.chat.module.home;

import com.lorvavan.chat.ui.widgets.BottomBar;

public final class BottomBarListener implements BottomBar.OnTabCheckedListener {

    public final HomeActivity activity;

    public BottomBarListener(HomeActivity activity) {
        this.activity = activity;
    }

}
