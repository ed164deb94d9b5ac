/*
 * Makes a LinearLayout checkable by passing check calls to its first direct child that implements
 * Checkable. With no such child it reports unchecked and ignores set and toggle calls. The child
 * is searched again on every call, so adding or reordering children changes which one is used.
 */
package com.lorvavan.chat.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.LinearLayout;

public class CheckableLinearLayout extends LinearLayout implements Checkable {

    public CheckableLinearLayout(Context context) {
        super(context);
    }

    public CheckableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckableLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Checkable findCheckableChild() {
        int childCount = getChildCount();
        if (childCount == 0) {
            return null;
        }

        // Scans only direct children in order, so a Checkable nested deeper is not found.
        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            if (view instanceof Checkable) {
                return (Checkable) view;
            }
        }
        return null;
    }

    @Override
    public boolean isChecked() {
        Checkable checkable = findCheckableChild();
        if (checkable != null) {
            return checkable.isChecked();
        } else {
            return false;
        }
    }

    @Override
    public void setChecked(boolean checked) {
        Checkable checkable = findCheckableChild();
        if (checkable != null) {
            checkable.setChecked(checked);
        }
    }

    @Override
    public void toggle() {
        Checkable checkable = findCheckableChild();
        if (checkable != null) {
            checkable.toggle();
        }
    }

}
