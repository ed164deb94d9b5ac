package com.lorvavan.chat.module.home;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lorvavan.chat.module.samecity.SameCityFragment;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {

    public final HomeActivity activity;

    public PageChangeListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {

        // Uses the pager's current fragment rather than position. Whenever a SameCityFragment
        // becomes current, it is told it was selected.
        Fragment fragment = activity.binding.mainPager.getCurrentFragment();
        if (fragment instanceof SameCityFragment) {
            ((SameCityFragment) fragment).refreshOnPageShow();
        }
    }
}
