/*
 * Shows a gift panel with a coin balance header, tabbed pages of prop groups fed through a
 * ViewPager adapter, a recharge button and a countdown footer. reload builds the adapter and wires
 * the tabs and pager only on its first call, then just swaps data, so the gift id, video flag and
 * click listener that the adapter takes must be set before that first call. Clicks on the
 * registered views land in onClick, which either hides the panel or reports a recharge tap through
 * a ResultCallback. updateCoins animates or sets the balance text and keeps one AnimatorSet in
 * gemCountsAnimator, which destroy cancels.
 */
package com.lorvavan.chat.module.live.view;

import app.databinding.TabPagerBinding2;
import catalog.PropGroup;

import android.animation.AnimatorSet;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.ColorInt;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lorvavan.chat.module.live.adapter.WidgetsFragmentAdapter;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.utility.ResultCallback;
import com.lorvavan.chat.utility.UIHelper;
import com.lorvavan.chat.utility.ViewAnimations;
import com.parau.pro.videochat.R;

import java.util.List;

public class GiftsView extends AbsWidgetView<VCProto.VPBProp, TabPagerBinding2> {

    /**
     * Passed to the adapter only when reload first creates it, so changing it afterwards does not
     * reach an existing adapter.
     */
    private String userGiftId;
    private WidgetsFragmentAdapter adapter;
    private ResultCallback<Boolean> onRechargeClickListener;
    private boolean showRechargeView = true;

    /**
     * The running balance animation, or null; kept so that a newer update or destroy can cancel it
     * before it finishes.
     */
    private AnimatorSet gemCountsAnimator;

    public GiftsView(Context context) {
        super(context);
    }

    public GiftsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GiftsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Stops any running balance animation; after the first call the field is null and later calls
     * do nothing.
     */
    public void destroy() {
        if (gemCountsAnimator != null) {
            gemCountsAnimator.cancel();
            gemCountsAnimator = null;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_gifts;
    }

    @Override
    public void initView() {
        binding.strokeView.setColors(new int[]{0xFFFF8C35, 0xFFFF21D4});
        binding.divider.setOnClickListener(this);
        binding.rootLayout.setOnClickListener(this);
        // The empty listener makes the footer clickable, so taps on it are consumed there instead
        // of reaching the views underneath.
        binding.bottomContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // nothing
            }
        });
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE, and does nothing while the binding
     * does not exist yet.
     */
    public void isShowCoins(int visibility) {
        if (this.binding != null) {
            binding.topContainer.setVisibility(
                    visibility);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.v_touch:
                hideView();
                break;
            // Reports the tap as true; with no listener set, the click is ignored.
            case R.id.view_recharge:
                if (onRechargeClickListener != null) {
                    onRechargeClickListener.onResult(true);
                }
                break;
            default:
                break;
        }

    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void reload(List<PropGroup> groups) {
        // The adapter, tabs and pager are wired once; later calls skip this block and only refresh
        // tab visibility and data.
        if (adapter == null) {
            adapter = new WidgetsFragmentAdapter(fragmentManager, userGiftId);
            adapter.isVideoView(isVideoView());
            adapter.setClickListener(clickListener);
            binding.tabs.setupWithViewPager(binding.pager);
            binding.tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public final void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public final void onTabSelected(TabLayout.Tab tab) {
                    binding.pager.setCurrentItem(tab.getPosition());
                }

                @Override
                public final void onTabReselected(TabLayout.Tab tab) {
                }
            });
            binding.pager.setAdapter(adapter);
            binding.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public final void onPageSelected(int position) {
                    binding.pager.setCurrentItem(position);
                }

                @Override
                public final void onPageScrollStateChanged(int state) {
                }
            });
        }

        // Tabs show only for two or more groups; a null, empty or single-group list hides them and
        // leaves the pager in place.
        binding.tabs.setVisibility(groups != null && groups.size() > 1 ? VISIBLE : GONE);
        adapter.reloadData(groups);
    }

    public void setGiftHint(int resId) {
        binding.countText.setText(resId);
    }

    public void setOnRechargeClickListener(ResultCallback<Boolean> rechargeClickListener) {
        this.onRechargeClickListener = rechargeClickListener;
    }

    /**
     * Uses binding without a null check, so call this only after the layout has been inflated.
     */
    public void setShowRechargeView(boolean show) {
        this.showRechargeView = show;
        binding.topContainer.setVisibility(show
                ? VISIBLE : GONE);
    }

    public void updateContentBg(@ColorInt int bgColor) {
        if (binding != null) {
            binding.contentFrame.setBackgroundColor(bgColor);
        }
    }

    public void setContentFullScreen() {
        if (binding != null) {
            binding.divider.setVisibility(GONE);
        }
    }

    public void updateCoins(long coins, boolean playAnim) {
        // The current balance is parsed back from the displayed text, so an update to the value
        // already shown returns early and leaves any running animation untouched.
        long oldCoins = UIHelper.getTextNumber(binding.titleText);
        if (oldCoins == coins) {
            return;
        }

        if (playAnim) {
            // Cancel first so two animators never write to the same text at once.
            if (gemCountsAnimator != null) {
                gemCountsAnimator.cancel();
                gemCountsAnimator = null;
            }

            // Counts the text from the displayed number up or down to coins while shaking it, for
            // example from 120 to 300.
            gemCountsAnimator = ViewAnimations.playAllTogether(
                    ViewAnimations.createTextAnimator(binding.titleText, new AccelerateDecelerateInterpolator(),
                            UIHelper.getTextNumber(binding.titleText), coins),
                    ViewAnimations.createShakeAnimator(binding.titleText));
            gemCountsAnimator.start();
        } else {
            if (gemCountsAnimator != null) {
                gemCountsAnimator.cancel();
                gemCountsAnimator = null;
            }
            // Without animation, the new value is written directly once any animation that could
            // overwrite it has been stopped.
            binding.titleText.setText(String.valueOf(coins));
        }
    }

    public void setUserGiftId(String userGiftId) {
        this.userGiftId = userGiftId;
    }

    public void setCountDown(long countDown) {
        // Zero hides the footer; any other value, negative ones included, shows it with the raw
        // number.
        if (countDown == 0) {
            binding.bottomContainer.setVisibility(View.GONE);
        } else {
            binding.bottomContainer.setVisibility(View.VISIBLE);
            binding.subtitleText.setText(String.valueOf(countDown));
        }
    }
}
