package net.garrimex.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewParent;
import android.widget.ListView;

/**
 * A ListView inside a bottom sheet: while a row is touched it asks its parents not to take the
 * touch, so the list scrolls instead of the sheet.
 */
public class GarriMexBottomSheetListView extends ListView {
    public GarriMexBottomSheetListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCoordinatorDisallow() {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    /**
     * Keeps the sheet holding sheetView from taking the touch while the list is being scrolled.
     */
    public void bindBottomSheetDialog(android.view.View sheetView) {
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(android.view.View v, android.view.MotionEvent event) {
                setCoordinatorDisallow();
                return false;
            }
        });
    }
}
