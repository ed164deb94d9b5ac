/*
 * A TabLayout that reaches into each tab's private view by reflection whenever a tab is added. It
 * gives that view weight-1 layout params, so tabs share the strip width equally instead of sizing
 * to their content.
 */
package com.lorvavan.chat.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;

public class CustomTabLayout  extends TabLayout{
    public CustomTabLayout(Context context) {
        super(context);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addTab(Tab tab, int position, boolean setSelected) {
        super.addTab(tab, position, setSelected);
        // Runs after the superclass add, so these layout params are the last ones set on the tab's
        // view during the add.
        setTab(tab);
    }

    /**
     * 设置每个Tab的宽度
     */
    public void setTab(Tab tab) {
        try {
            // Reads the "view" field of TabLayout.Tab by reflection. If the library
            // renames or hides it, the exception is only printed and the tab keeps its default
            // width.
            Field field = Tab.class.getDeclaredField("view");
            field.setAccessible(true);
            final LinearLayout mView = (LinearLayout) field.get(tab);
            // MATCH_PARENT width plus weight 1 on every tab makes the horizontal strip split its
            // width evenly. A failed cast above is not caught by either handler below.
            final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParams.weight = 1;
            mView.setLayoutParams(layoutParams);
        } catch (NoSuchFieldException e1) {
            e1.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
