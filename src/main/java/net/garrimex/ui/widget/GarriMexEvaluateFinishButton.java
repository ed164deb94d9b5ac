/*
 * Builds a vertical layout in code: a five-star rating bar, hidden until a listener is set, above
 * a full-width submit button whose click decides the outcome. With an OnEvaluateFinishListener the
 * star count picks the callback; without one the click is passed on as a click of this whole view.
 * enableButton only disables and dims the inner button.
 */
package net.garrimex.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import com.parau.pro.videochat.R;

/**
 * The evaluation's finish button. With an OnEvaluateFinishListener it shows five stars above it:
 * four or five stars finish as positive (five also offer to rate the app), fewer ask for a
 * suggestion. Without one it is a plain button whose click goes to its OnClickListener.
 */
public class GarriMexEvaluateFinishButton extends LinearLayout {
    private final RatingBar ratingBar;
    private final Button button;
    private OnEvaluateFinishListener listener;

    public interface OnEvaluateFinishListener {
        void onPositiveEvaluate(int rate, boolean toGoRating);

        void onNegativeEvaluate(int rate);
    }

    public GarriMexEvaluateFinishButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        ratingBar = new RatingBar(context);
        ratingBar.setId(R.id.garrimex_rating_bar);
        ratingBar.setNumStars(5);
        // Whole-star steps keep getRating at whole values, so the int cast on click loses nothing;
        // the bar starts at five stars.
        ratingBar.setStepSize(1f);
        ratingBar.setRating(5f);
        ratingBar.setVisibility(GONE);
        addView(ratingBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        button = new Button(context);
        button.setId(R.id.garrimex_btn_finish);
        button.setText(R.string.garrimex_submit);
        addView(button, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    // performClick on the outer layout runs its own OnClickListener, so without a
                    // listener this acts like a plain button.
                    performClick();
                    return;
                }
                int rate = (int) ratingBar.getRating();
                // Example: 4 stars gives onPositiveEvaluate(4, false), 5 gives (5, true), and 0 to
                // 3 give onNegativeEvaluate.
                if (rate >= 4) {
                    listener.onPositiveEvaluate(rate, rate == 5);
                } else {
                    listener.onNegativeEvaluate(rate);
                }
            }
        });
    }

    public void setOnEvaluateFinishListener(OnEvaluateFinishListener listener) {
        this.listener = listener;
        // Setting a listener is what reveals the stars; passing null still shows them, but clicks
        // then fall back to performClick.
        ratingBar.setVisibility(VISIBLE);
    }

    public void enableButton(boolean enabled) {
        button.setEnabled(enabled);
        button.setAlpha(enabled ? 1f : 0.5f);
    }
}
