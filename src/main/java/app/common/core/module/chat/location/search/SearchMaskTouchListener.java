/*
 * Handles touches on the mask that is shown over the map during search.
 */
package app.common.core.module.chat.location.search;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.lorvavan.chat.module.chat.location.search.LocationSearchActivity;

/**
 * A touch on the mask over the map while typing closes the keyboard.
 */
public final class SearchMaskTouchListener implements View.OnTouchListener {
    public final LocationSearchActivity activity;

    public SearchMaskTouchListener(LocationSearchActivity activity) {
        this.activity = activity;
    }

    /**
     * Suppressed because this listener never calls performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.hideKeyboard();
        // Returning true consumes each touch, so the gesture does not reach the views under the
        // mask; search mode stays on.
        return true;
    }
}
