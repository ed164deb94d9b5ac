/*
 * Hosts a TabLayout inflated from a data-bound toolbar layout and styles its tabs as selected or
 * plain text. Callers fill the tab row in one of two ways. setTabView builds tabs that carry a
 * custom text view. bindWithViewPager lets the TabLayout follow a ViewPager and attaches the
 * listener that restyles tabs when the selection changes. setIndicatorWidth reaches into the
 * TabLayout's private tab strip to resize its tab views. All public methods use the binding made
 * in init, which each constructor runs before returning.
 */
package com.lorvavan.chat.ui.widgets;

import app.databinding.TabBinding;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lorvavan.chat.utility.AppConstants;
import com.parau.pro.videochat.R;

import java.lang.reflect.Field;
import java.util.List;

public class HeadView extends FrameLayout {

    /**
     * Set once by init; its tabs field is the TabLayout that every other method works on.
     */
    private TabBinding mBinding;

    /**
     * Selecting and reselecting apply the bold selected colour and unselecting restores the plain
     * style; tabs without a custom view are left untouched.
     */
    private TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            updateTabTextView(tab, true);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            updateTabTextView(tab, false);
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            updateTabTextView(tab, true);
        }
    };

    public HeadView(Context context) {
        super(context);
        init();
    }

    public HeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflates tab_item_text without a parent, so its root layout params are dropped and TabLayout
     * sizes the custom view itself. The text goes both into the TextView and onto the tab, because
     * updateTabTextView later copies tab.getText() back into the view when restyling. New tabs
     * start at 14sp in the unselected colour.
     */
    private TabLayout.Tab createTab(String text) {
        TabLayout.Tab tab = mBinding.tabs.newTab();
        @SuppressLint("InflateParams") View customTabView = LayoutInflater.from(getContext())
                .inflate(R.layout.tab_item_text, null);
        TextView tabTextView = (TextView) customTabView.findViewById(R.id.tab_text);
        tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        tabTextView.setTextColor(getResources().getColor(R.color.homeFirstTabTextColor));
        tabTextView.setText(text);
        tab.setCustomView(customTabView);
        tab.setText(text);
        return tab;
    }

    private void init() {
        // attachToRoot is true, so the inflated layout becomes a child of this FrameLayout.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.custom_toolbar_view, this, true);
    }

    /**
     * Restyles one tab: bold in the selected colour when isSelect is true, normal weight in the
     * default colour otherwise, then rewrites the label from the tab's own text. Tabs whose custom
     * view is missing, or that lack a tab_text child, are skipped. This covers tabs the TabLayout
     * builds itself from a pager.
     */
    private void updateTabTextView(TabLayout.Tab tab, boolean isSelect) {
        View customView = tab.getCustomView();
        if (customView == null) {
            return;
        }
        TextView textView = customView.findViewById(R.id.tab_text);
        if (textView == null) {
            return;
        }
        if (isSelect) {
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            textView.setTextColor(getResources().getColor(R.color.homeTabTextColorSelected));
        } else {
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            textView.setTextColor(getResources().getColor(R.color.homeFirstTabTextColor));
        }
        textView.setText(tab.getText());
    }

    public void bindWithViewPager(ViewPager viewPager) {
        mBinding.tabs.setupWithViewPager(viewPager);
        mBinding.tabs.addOnTabSelectedListener(tabListener);
    }

    public TabBinding getmBinding() {
        return mBinding;
    }

    /**
     * position must be a valid index, because getTabAt returns null for any other value.
     */
    public void setCurrentTab(int position) {
        mBinding.tabs.getTabAt(position).select();
    }

    /**
     * Looks up the private field mTabStrip by name. If the TabLayout class has no such field, the
     * stack trace is printed and nothing changes.
     */
    public void setIndicatorWidth(int leftMargin, int rightMargin) {
        //通过反射的方式去修改systemTab
        Class<?> tabLayoutClass = mBinding.tabs.getClass();
        Field mTabStrip = null;
        try {
            mTabStrip = tabLayoutClass.getDeclaredField("mTabStrip");
            mTabStrip.setAccessible(true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        LinearLayout mLinearLayout = null;
        try {
            if (null != mTabStrip) {
                mLinearLayout = (LinearLayout) mTabStrip.get(mBinding.tabs);
            }
            if (mLinearLayout == null) {
                return;
            }
            // Each tab gets zero padding and an equal share of the strip (width 0, weight 1), with
            // start and end margins converted from dp by AppConstants.dpToPxFor. For example, with
            // margins of 8 and 8, every tab ends up 16 dp narrower than an equal share of the full
            // width.
            for (int i = 0; i < mLinearLayout.getChildCount(); i++) {
                View tabView = mLinearLayout.getChildAt(i);
                tabView.setPadding(0, 0, 0, 0);
                LinearLayout.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                layoutParams.setMarginStart(AppConstants.dpToPxFor(getContext(), leftMargin));
                layoutParams.setMarginEnd(AppConstants.dpToPxFor(getContext(), rightMargin));
                tabView.setLayoutParams(layoutParams);
                tabView.invalidate();
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * A null or empty list leaves the current tabs in place. Otherwise all tabs are replaced in
     * list order, and a duplicate title simply yields two tabs.
     */
    public void setTabView(List<String> titles) {
        if (titles == null || titles.size() == 0) {
            return;
        }
        mBinding.tabs.removeAllTabs();
        for (String title : titles) {
            mBinding.tabs.addTab(createTab(title));
        }
    }
}
