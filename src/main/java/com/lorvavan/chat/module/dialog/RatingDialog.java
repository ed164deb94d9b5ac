/*
 * Full-screen rating dialog that back presses cannot close, with five tappable stars and a text
 * field whose content is sent as the comment. onCreateView builds the view, logs a show event,
 * gives each star a listener holding its zero-based index and starts a looping animator.
 * updateRating recolors the stars. When the change comes from a tap, one to four stars slide the
 * stars and text upward once, and five stars open the store page and close the dialog.
 * submitRating sends the one-based score with the comment, and onDismiss resets shared prompt
 * state and stops the animator.
 */
package com.lorvavan.chat.module.dialog;

import app.analytics.AnalyticsEvents;
import app.databinding.SearchInputBinding;
import app.analytics.params.EventParams;
import app.session.SessionManager;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.lorvavan.chat.module.live.fragment.BaseDialogFragment;
import com.lorvavan.chat.utility.DensityUtils;
import com.lorvavan.chat.utility.DeviceUtils;
import com.lorvavan.chat.utility.UIHelper;
import com.lorvavan.chat.module.api.ApiProvider;
import com.parau.pro.videochat.R;

public class RatingDialog extends BaseDialogFragment {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Set in onCreateView from DeviceUtils.isRtlLayout() and false until then.
     */
    public boolean ratingEnabled = false;

    public SearchInputBinding binding;
    public ImageView[] starViews;
    /**
     * Zero-based index of the last star passed to updateRating. It goes out as rating + 1 in
     * events and in the request.
     */
    public int rating = 0;
    /**
     * Set on the first low rating so the slide animation is built and started only once. Nothing
     * shown here resets it.
     */
    public boolean animating = false;
    /**
     * Infinite-repeat animator created in onCreateView. onDismiss cancels it, otherwise it would
     * keep ticking after the dialog closes.
     */
    public ValueAnimator animator;

    /**
     * Stars before the index get image level 1, the star at the index gets level 2 and later ones
     * get 0, so a value of 2 gives levels 1,1,2,0,0. The self flag marks a user tap, and only a
     * tap triggers logging and the follow-up action.
     */
    public final void updateRating(int value, boolean self) {
        this.rating = value;
        for (int i = 0; i < starViews.length; i++) {
            if (i < value) {
                starViews[i].setImageLevel(1);
            } else if (i == value) {
                starViews[i].setImageLevel(2);
            } else {
                starViews[i].setImageLevel(0);
            }
        }
        if (self) {
            int star = rating + 1;
            EventParams builder = AnalyticsEvents.createBaseParams();
            builder.put("jid", SessionManager.getCurrentJid());
            builder.put("star", String.valueOf(star));
            AnalyticsEvents.logEvent("event_rating_dialog_star_click", builder);

            // Indexes 0 to 3 (one to four stars) take the slide path. Index 4 (five stars) opens
            // the store page and dismisses.
            if (value < 4) {
                // bad rating
                if (!animating) {
                    animating = true;
                    // init the animation & disable
                    binding.sendIcon.setEnabled(false);
                    binding.errorText.setEnabled(false);

                    // Each holder animates y from the view's current position to 200 dp higher.
                    // pvhY2 is built from cameraIcon and shared by all five stars, so they all
                    // move along the same y values.
                    PropertyValuesHolder pvhY1 = PropertyValuesHolder.ofFloat("y", binding.errorText.getY(), binding.errorText.getY() - DensityUtils.dpToPx(200.0F));
                    PropertyValuesHolder pvhY2 = PropertyValuesHolder.ofFloat("y", binding.cameraIcon.getY(), binding.cameraIcon.getY() - DensityUtils.dpToPx(200.0F));
                    PropertyValuesHolder pvhY3 = PropertyValuesHolder.ofFloat("y", binding.countText.getY(), binding.countText.getY() - DensityUtils.dpToPx(200.0F));

                    ObjectAnimator.ofPropertyValuesHolder(binding.cameraIcon, pvhY2);
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.playTogether(ObjectAnimator.ofPropertyValuesHolder(binding.errorText, pvhY1),
                            ObjectAnimator.ofPropertyValuesHolder(binding.backIcon, pvhY2),
                            ObjectAnimator.ofPropertyValuesHolder(binding.micIcon, pvhY2),
                            ObjectAnimator.ofPropertyValuesHolder(binding.cameraIcon, pvhY2),
                            ObjectAnimator.ofPropertyValuesHolder(binding.emojiIcon, pvhY2),
                            ObjectAnimator.ofPropertyValuesHolder(binding.attachIcon, pvhY2),
                            ObjectAnimator.ofPropertyValuesHolder(binding.countText, pvhY3)
                    );
                    animatorSet.setDuration(300).start();
                    animatorSet.addListener(new RatingAnimationEndListener(this));
                }
            } else {
                // good rating: go Google Play
                UIHelper.goToGpPlayStore(getActivity(), Uri.parse("market://details?id=com.example.app"));
                dismissAllowingStateLoss();
            }
        }
    }


    @Nullable
    @Override
    public final View onCreateView(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {

        prepareDialog();

        // Inflated with no parent. onStart later stretches the window to fill the screen.
        binding = DataBindingUtil.inflate(inflater, R.layout.rating_dialog, null, false);

        EventParams builder = AnalyticsEvents.createBaseParams();
        builder.put("jid", SessionManager.getCurrentJid());
        AnalyticsEvents.logEvent("event_rating_dialog_show", builder);

        ratingEnabled = DeviceUtils.isRtlLayout();

        // Setting a click listener makes the root clickable, so taps on empty areas are handled by
        // the root.
        binding.getRoot().setOnClickListener(new NoOpClickListener());

        binding.hintText.setText(getString(R.string.email) + getString(R.string.email_address));

        // The close icon is the way out without rating.
        binding.clearIcon.setOnClickListener(v -> dismissAllowingStateLoss());


        // Order in this array defines each star's index: backIcon is 0 and attachIcon is 4, which
        // matches the range checks in updateRating.
        starViews = new ImageView[]{binding.backIcon, binding.micIcon,
                binding.cameraIcon, binding.emojiIcon, binding.attachIcon};
        for (int i = 0; i < starViews.length; i++) {
            starViews[i].setOnClickListener(new HideAndPageClickListener(this, i));
        }

        // Counts from 0 to 190 over 3 s and repeats without end, passing each value to
        // RatingAnimationUpdateListener.
        animator = ValueAnimator.ofInt(0, 200 - 10);
        animator.addUpdateListener(new RatingAnimationUpdateListener(this));
        animator.setDuration(3000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();

        // With cancel disabled, back presses and outside touches do not close the dialog. The
        // close icon, the fifth star and submitRating are the exits.
        setCancelable(false);

        return binding.getRoot();
    }

    /** Sends the rating (one-based) with the typed feedback, then closes the dialog. */
    public final void submitRating(RatingAnimationEndListener listener) {
        String comment = binding.inputField.getText().toString();
        // The request is only started here, along with the country code of the default locale. The
        // dialog is dismissed right after, without waiting for RatingApiCallback, which receives
        // the listener and the comment.
        ApiProvider.requestRating(java.util.Locale.getDefault().getCountry(), rating + 1, comment,
                new RatingApiCallback(listener, comment));
        dismissAllowingStateLoss();
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // The singleton is shared, and on every dismissal path (close icon, store redirect,
        // submit) ratingShown is cleared and its dismissListener is called with null instead of
        // the dialog.
        RatingPromptManager manager = RatingPromptManager.SingletonHolder.INSTANCE;
        manager.ratingShown = false;
        DialogInterface.OnDismissListener dismissListener = manager.dismissListener;
        if (dismissListener != null) {
            dismissListener.onDismiss(null);
        }
        // animator is null only when dismissal happens before onCreateView has run.
        if (animator != null) {
            animator.cancel();
        }
        super.onDismiss(dialog);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // By onStart the dialog's window exists, so sizing it here makes the dialog fill the
        // screen in both directions.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            }
        }

    }

}
