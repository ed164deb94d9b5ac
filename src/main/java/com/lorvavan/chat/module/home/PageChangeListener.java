package com.lorvavan.chat.module.home;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lorvavan.chat.module.samecity.SameCityFragment;
import app.databinding.MainBottomBinding;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {

    public final HomeActivity activity;

    public PageChangeListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    @Override
    public final void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public final void onPageSelected(int i) {

        // Uses the pager's current fragment rather than the index i. Whenever a SameCityFragment
        // becomes current, it is told it was selected.
        Fragment fragment = activity.binding.mainPager.getCurrentFragment();
        if (fragment instanceof SameCityFragment) {
            ((SameCityFragment) fragment).refreshOnPageShow();
        }
    }
}
