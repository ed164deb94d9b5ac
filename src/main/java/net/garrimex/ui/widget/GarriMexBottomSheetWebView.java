package net.garrimex.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

/**
 * The FAQ page inside a bottom sheet: once bound, a touch on the page keeps the sheet from taking
 * the drag while the page can still scroll up.
 */
public class GarriMexBottomSheetWebView extends WebView {
    public GarriMexBottomSheetWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void bindToBottomSheet() {
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(event.getAction() != MotionEvent.ACTION_UP && canScrollVertically(-1));
                return false;
            }
        });
    }
}
