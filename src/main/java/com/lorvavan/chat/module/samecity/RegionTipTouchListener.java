/*
 * On any touch, records in preferences that the region tip has been seen and hides the fragment's
 * tip text and divider.
 */
package com.lorvavan.chat.module.samecity;

import android.view.MotionEvent;
import android.view.View;

import app.prefs.ConfigPreferences;

public final class RegionTipTouchListener implements View.OnTouchListener{

    public final SameCityFragment fragment;

    public RegionTipTouchListener(SameCityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        ConfigPreferences.getInstance().putBoolean("has_show_region_tip", true);
        fragment.binding.tvId.setVisibility(View.GONE);
        fragment.binding.divider.setVisibility(View.GONE);
        // Returning false leaves the touch unconsumed, so the view's other handlers, such as
        // clicks, still receive it.
        return false;
    }
}
