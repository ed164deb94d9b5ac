/*
 * Makes a bottom sheet take the screen's height once layout has run. run() finds the parent of the
 * given view, clears its background, and, if that parent's CoordinatorLayout params carry a
 * BottomSheetBehavior, sets its peek height. Mode 0 uses UIHelper.getScreenRealHeight(); every
 * other mode uses UIHelper.getScreenHeight().
 */
package app.language.preference;

import android.graphics.Color;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.lorvavan.chat.module.login.AccountLoginDialog;
import com.lorvavan.chat.utility.UIHelper;

public final class BottomSheetExpander implements Runnable {
    public final int mode;
    public final View view;

    public BottomSheetExpander(int mode, View view) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                int flag = LanguagePreferenceDialog.INITIAL_SELECTION;
                View parent = (View) view.getParent();
                parent.setBackgroundColor(Color.TRANSPARENT);
                // The parent must sit in a CoordinatorLayout, or this cast throws
                // ClassCastException; a parent with no behavior keeps its old peek height.
                BottomSheetBehavior behavior = (BottomSheetBehavior)
                        ((CoordinatorLayout.LayoutParams) parent.getLayoutParams()).getBehavior();
                if (behavior != null) behavior.setPeekHeight(UIHelper.getScreenRealHeight());
                break;
            }
            default: {
                int offset = AccountLoginDialog.INITIAL_OFFSET;
                View parent = (View) view.getParent();
                parent.setBackgroundColor(Color.TRANSPARENT);
                BottomSheetBehavior behavior = (BottomSheetBehavior)
                        ((CoordinatorLayout.LayoutParams) parent.getLayoutParams()).getBehavior();
                if (behavior != null) behavior.setPeekHeight(UIHelper.getScreenHeight());
            }
        }
    }
}
