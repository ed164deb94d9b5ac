/*
 * Builds a horizontal tab bar whose tabs depend on two settings read at construction: an optional
 * show tab after the home tab and an optional same-city tab before messages. initData fills three
 * parallel lists (unchecked icon pairs, checked icons and titles) plus a per-tab colour flag, all
 * indexed by tab position. init then inflates one child view per entry, so child i matches list
 * entry i. Clicking a child calls checkAt, which repaints the icons, selects the pager page, sets
 * the status bar style and notifies the tab-change hooks; reload clears everything and repeats
 * both steps.
 */
package com.lorvavan.chat.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.LinearLayout;

import homestate.HomeTabManager;
import app.prefs.ConfigPreferences;
import tabevents.TabChangeCallback;
import tabstate.TabStateHolder;
import androidx.core.util.Pair;
import com.lorvavan.chat.module.home.BottomBarListener;
import com.lorvavan.chat.module.home.HomeActivity;
import com.lorvavan.chat.module.home.HomeViewPager;
import com.lorvavan.chat.utility.UIHelper;
import com.parau.pro.videochat.R;

import java.util.ArrayList;
import java.util.List;

public class BottomBar extends LinearLayout {

    /**
     * In each pair, first is the unchecked icon used while the current tab's colorTab flag is
     * true, and second is used otherwise.
     */
    private final List<Pair<Integer, Integer>> uncheckedImageResArray = new ArrayList<>();//未选中状态的icon
    private final List<Integer> checkedImageResArray = new ArrayList<>();//选中状态的icon
    private final List<Integer> titleResArray = new ArrayList<>(); // each tab's word, in the same order

    /**
     * Keyed by tab position: the current tab's flag picks which unchecked icon variant every other
     * tab shows, and a missing key reads as false.
     */
    private final SparseBooleanArray colorTab = new SparseBooleanArray();//切换时候对应的底栏图标颜色

    /**
     * -1 means no tab is checked; colorTab has no entry for it, so all icons take the second
     * variant.
     */
    private int currentIndex = -1;
    private OnTabCheckedListener onCheckedListener;
    private boolean hasMessage = false;//消息tab的新消息标记

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomBar(Context context, AttributeSet attrs, int defbottombar) {
        super(context, attrs, defbottombar);
        setOrientation(LinearLayout.HORIZONTAL);
        initData();
    }

    private void initData() {
        // Each optional tab is added to all three lists at the same point, which keeps the lists
        // aligned by position.
        boolean isShow = ConfigPreferences.getInstance().getBoolean("is_show_tab_enabled", false);

        uncheckedImageResArray.add(new Pair<>(R.drawable.ic_bottombtn_home_no, R.drawable.ic_bottombtn_home_w)); // 0
        if (isShow) {
            uncheckedImageResArray.add(new Pair<>(R.drawable.ic_bottombtn_tab_no, R.drawable.ic_bottombtn_tab_w)); // 1
        }
        boolean isSameCity = HomeViewPager.isSameCityEnabled();
        if (isSameCity) {
            uncheckedImageResArray.add(new Pair<>(R.drawable.ic_bottombtn_local_no, R.drawable.ic_bottombtn_local_w));
        }
        uncheckedImageResArray.add(new Pair<>(R.drawable.ic_bottombtn_message_no, R.drawable.ic_bottombtn_message_w)); // 1 2
        uncheckedImageResArray.add(new Pair<>(R.drawable.ic_bottombtn_mine_no, R.drawable.ic_bottombtn_mine_w)); // 2 3
        titleResArray.add(R.string.tab_discover);
        if (isShow) {
            titleResArray.add(R.string.tab_show);
        }
        if (isSameCity) {
            titleResArray.add(R.string.same_city_title);
        }
        titleResArray.add(R.string.tab_messages);
        titleResArray.add(R.string.tab_me);

        checkedImageResArray.add(R.drawable.ic_bottombtn_home_yes); //0
        if (isShow) {
            checkedImageResArray.add(R.drawable.ic_bottombtn_tab_yes); //1
        }
        if (isSameCity) {
            checkedImageResArray.add(R.drawable.ic_bottombtn_local_yes);
            // The same-city tab's key is its own position, which is 1 or 2 depending on whether
            // the show tab was added.
            colorTab.put(checkedImageResArray.size() - 1, true);
        }
        checkedImageResArray.add(R.drawable.ic_bottombtn_message_yes); //1 2
        checkedImageResArray.add(R.drawable.ic_bottombtn_mine_yes); //2 3

        colorTab.put(0, true);
        if (isShow) {
            colorTab.put(1, true);
        }
        // These puts run last, so if either constant equals a key set above, its false value
        // replaces the earlier one.
        colorTab.put(HomeViewPager.INDEX_MESSAGE, false);
        colorTab.put(HomeViewPager.INDEX_MINE, false);
    }

    /**
     * 更改主界面下方的颜色
     */
    public void changeBottomColour() {
        // Read once before the loop, since every unchecked tab uses the current tab's flag.
        boolean changeColorState = colorTab.get(currentIndex);
        for (int i = 0; i < this.getChildCount(); i++) {
            ImageView imageView = (ImageView) this.getChildAt(i).findViewById(R.id.iv);
            // While it has a badge, the message tab swaps in the new-message icon set, chosen by
            // the same current-tab and flag rules.
            if (i == HomeViewPager.INDEX_MESSAGE && hasMessage) {
                imageView.setImageResource(i == getCurrentIndex() ? R.drawable.ic_bottom_message_new_w : (changeColorState ? R.drawable.ic_bottom_message_new_b : R.drawable.ic_bottom_message_new_no));
            } else {
                imageView.setImageResource(i == getCurrentIndex() ? checkedImageResArray.get(i) : (changeColorState ? uncheckedImageResArray.get(i).first : uncheckedImageResArray.get(i).second));
            }
        }
    }

    /**
     * 标记选中某tab
     */
    public void checkAt(int position) {
        // Re-checking the current tab does nothing, so the listeners and the page change do not
        // repeat.
        if (position == currentIndex) return;

        this.currentIndex = position;
        changeBottomColour();
        if (onCheckedListener != null) {
            // The listener must be a BottomBarListener; its activity field supplies the pager and
            // the window used for the status bar.
            HomeActivity activity = ((BottomBarListener) onCheckedListener).activity;
            TabChangeCallback callback = TabStateHolder.current();
            if (callback != null) {
                callback.onTabChanged(position);
            }
            activity.binding.mainPager.selectPage(position);
            // 消息和个人中心页使用浅色状态栏
            if (position != HomeViewPager.INDEX_MESSAGE && position != HomeViewPager.INDEX_MINE) {
                UIHelper.setAndroidNativeLightStatusBar(activity, false);
            } else {
                UIHelper.setAndroidNativeLightStatusBar(activity, true);
            }
            HomeTabManager manager = HomeTabManager.getInstance();
            Boolean flag = manager.pendingFlag;
            // A null flag counts as pending, so onTabSwitched runs unless the flag is explicitly
            // false.
            if (flag == null || flag) {
                manager.onTabSwitched();
            }
        }
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * 隐藏/显示某个item
     *
     * @param position position
     * @param isShow   show
     */
    public void setItemShow(int position, boolean isShow) {
        // Negative positions are ignored; any other position must name an existing child.
        if (position < 0) {
            return;
        }
        getChildAt(position).setVisibility(isShow ? VISIBLE : GONE);
    }

    /**
     * 更新消息tab是否显示新消息标记
     *
     * @param position index
     * @param isNew    show or not
     */
    public void setBadgeShow(int position, boolean isNew) {
        // Only the message tab keeps a badge state; every other position is ignored.
        if (position == HomeViewPager.INDEX_MESSAGE) {
            hasMessage = isNew;
            changeBottomColour();
        }
    }

    public void init(OnTabCheckedListener listener) {
        this.onCheckedListener = listener;

        // Children are added in list order, so child index, tab position and list index agree.
        // Calling this again without reload would append a second set.
        for (int i = 0; i < uncheckedImageResArray.size(); i++) {
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_bottom_bar, this, false);
            // Copied to a final local so that each click handler keeps its own position.
            final int index = i;
            ((TextView) itemView.findViewById(R.id.tv)).setText(titleResArray.get(i));
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkAt(index);
                }
            });
            addView(itemView);
        }
    }

    /**
     * Builds the tabs again from the current settings (main info that came after init), none
     * checked.
     */
    public void reload(OnTabCheckedListener listener) {
        uncheckedImageResArray.clear();
        checkedImageResArray.clear();
        titleResArray.clear();
        colorTab.clear();
        removeAllViews();
        // Reset to -1 so the next checkAt on any tab, including the previously checked one, is not
        // skipped.
        currentIndex = -1;
        initData();
        init(listener);
    }

    /**
     * Declares no methods; checkAt casts the supplied listener to BottomBarListener to reach the
     * activity.
     */
    public interface OnTabCheckedListener {

    }
}
