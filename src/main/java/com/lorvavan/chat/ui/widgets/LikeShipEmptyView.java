/*
 * Empty-state panel for the two like lists. It starts hidden. The caller sets the "i like" and VIP
 * flags and then calls showEmptyData, which fills a prompt and a button whose caption and click
 * action depend on those flags. With either flag set, the button opens the home screen, logs a
 * search event and finishes the host activity. Otherwise it logs a become-VIP event and shows a
 * purchase dialog fragment. The flags are read only inside showEmptyData, so changing them later
 * has no visible effect until it is called again.
 */
package com.lorvavan.chat.ui.widgets;

import app.databinding.ButtonLayoutBinding;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.lorvavan.chat.App;
import com.lorvavan.chat.module.home.HomeActivity;
import com.lorvavan.chat.module.live.fragment.BaseDialogFragment;
import com.lorvavan.chat.utility.UIHelper;
import com.parau.pro.videochat.R;
import billing2.LanveBexFragment;

public class LikeShipEmptyView extends FrameLayout implements View.OnClickListener {

    /**
     * Selects the list this panel belongs to: true picks the "i like" prompt and event source,
     * false the "like me" ones.
     */
    private boolean mIsILike = false;
    /**
     * Read only by showEmptyData; for a non-"i like" panel, true gives the VIP prompt and the
     * search button instead of the trial offer.
     */
    private boolean mIsVIP = false;

    private ButtonLayoutBinding mBinding;

    private OnClickListener mListener;

    public LikeShipEmptyView(Context context) {
        super(context);
        init();
    }

    public LikeShipEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LikeShipEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Each call sets the caption and replaces the click listener on layout. Example: mIsILike
     * false and mIsVIP true gives the search caption and logs source like_me.
     */
    private void decorButton() {
        if (mIsILike || mIsVIP) {
            mBinding.caption.setText(R.string.likeship_Iliked_empty_start_search);
            mBinding.layout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    HomeActivity.start(v.getContext(), 0, 0, 0);

                    if (mIsILike) {
                        app.analytics.AnalyticsEvents.logEventWithParam("source", "i_like", "event_start_to_search_button_click");
                    } else {
                        app.analytics.AnalyticsEvents.logEventWithParam("source", "like_me", "event_start_to_search_button_click");
                    }
                    // Finishing the host after starting HomeActivity leaves the user on the home
                    // screen instead of this list; the alive check skips finish when no live
                    // activity is found.
                    Activity activity = UIHelper.getActivityFromView(LikeShipEmptyView.this);
                    if (UIHelper.isActivityAlive(activity)) {
                        activity.finish();
                    }
                }
            });
        } else {
            mBinding.caption.setText(R.string.vip_free_trial_tip);
            mBinding.layout.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    String source = "like_me";
                    app.analytics.AnalyticsEvents.logEventWithParam("source", source, "event_become_vip_button_click");

                    // The dialog needs a support fragment manager, so nothing is shown when the
                    // host is not an AppCompatActivity or is no longer alive.
                    Activity activity = UIHelper.getActivityFromView(mBinding.getRoot());
                    if (UIHelper.isActivityAlive(activity) && activity instanceof AppCompatActivity) {
                        // This branch runs only when mIsILike is false, so the source passed here
                        // is always like_me.
                        BaseDialogFragment fragment = LanveBexFragment.newInstance("like_me_user_click",
                                mIsILike ? "i_like" : source, null, null);
                        fragment.show(((AppCompatActivity) activity).getSupportFragmentManager(),
                                fragment.getClass().getSimpleName());
                    }
                }
            });
        }
    }

    /**
     * mIsILike decides first, whatever the VIP flag is; only for the liked-me list does VIP choose
     * between its two prompts.
     */
    private String getEmptyText() {
        String emptyText = getContext().getString(R.string.no_data_empty);
        if (mIsILike) {
            return App.instance.getString(R.string.likeship_Iliked_empty_prompt);
        } else {
            if (mIsVIP) {
                return App.instance.getString(R.string.likeship_likedme_empty_prompt_vip);
            } else {
                return App.instance.getString(R.string.likeship_likedme_empty_prompt_no_vip);
            }
        }
    }

    private void init() {
        // The layout is attached to this frame, and the view stays hidden until showEmptyData
        // makes it visible.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_like_ship_empty, this, true);
        setVisibility(GONE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public boolean isILike() {
        return mIsILike;
    }

    public boolean isVIP() {
        return mIsVIP;
    }

    /**
     * Forwards clicks to the listener from setListener and does nothing when none has been set.
     */
    @Override
    public void onClick(View v) {
        if (mListener != null) {
            mListener.onClick(v);
        }
    }

    public void setILike(boolean ILike) {
        mIsILike = ILike;
    }

    public void setListener(OnClickListener listener) {
        mListener = listener;
    }

    public void setVIP(boolean VIP) {
        mIsVIP = VIP;
    }

    /**
     * The view becomes visible only after both the label and the button have been filled from the
     * current flags.
     */
    public void showEmptyData() {
        mBinding.label.setText(getEmptyText());
        decorButton();
        setVisibility(VISIBLE);
    }
}
