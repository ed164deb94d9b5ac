/*
 * Gift picker view for chat that shows gift props in category pages under tabs, with a coin
 * balance label that follows the signed-in account. Supplying the fragment manager triggers the
 * first reload, and the page adapter cannot be built before that. An item click checks the gem
 * balance. With enough gems the gift goes to the registered send callback; otherwise the coin
 * store opens over the host VideoChatActivity. Account changes arrive through a session listener
 * that is registered only while the view is attached, and they appear as an animated count on the
 * subtitle.
 */
package com.lorvavan.chat.module.chat.footer.gift;

import androidx.core.content.res.ResourcesCompat;

import app.analytics.AnalyticsEvents;
import app.databinding.TabPagerBinding3;
import app.session.AccountInfoListener;
import app.session.AccountUtils;
import app.session.SessionManager;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lorvavan.chat.base.VideoChatActivity;
import com.lorvavan.chat.module.billing.ui.newcoin.CoinStoreFragment;
import com.lorvavan.chat.module.billing.util.ListenerHub;
import com.lorvavan.chat.module.chat.footer.gift.adapter.GiftFragmentAdapter;
import com.lorvavan.chat.module.live.LiveHelper;
import com.lorvavan.chat.module.live.view.AbsWidgetView;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.ui.widgets.ItemClickListener;
import com.lorvavan.chat.utility.DensityUtils;
import com.lorvavan.chat.utility.UIHelper;
import com.lorvavan.chat.utility.ViewAnimations;
import com.parau.pro.videochat.R;

import java.util.List;

import catalog.GiftSendCallback;
import catalog.PropItem;

public class MessageGiftsView extends AbsWidgetView<VCProto.VPBProp, TabPagerBinding3>
        implements ItemClickListener<VCProto.VPBProp>, AccountInfoListener {

    /**
     * Holds the running balance count-up animation so that a newer update or a detach can cancel
     * it.
     */
    private Animator gemCountsAnimator;
    private GiftFragmentAdapter adapter;

    public MessageGiftsView(Context context) {
        super(context);
    }

    public MessageGiftsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MessageGiftsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_message_gift;
    }

    @Override
    public void initView() {
        binding.container.setVisibility(VISIBLE);
        binding.title.setOnClickListener(this);

        // setCompoundDrawables draws with the drawable's own bounds, so the coin icon is first
        // sized to a 20dp square; if the lookup returns null, the subtitle gets no start drawable.
        Drawable drawableCoin = ResourcesCompat.getDrawable(getResources(), 2131232160, getContext().getTheme());
        if (drawableCoin != null) {
            int dp = DensityUtils.dp2px(20.0F);
            drawableCoin.setBounds(0, 0, dp, dp);
        }
        binding.subtitle.setCompoundDrawables(drawableCoin, null, null, null);

        // Shows the current balance at once instead of waiting for the next account change.
        onChange(SessionManager.getInstance().getAccountInfo());
        toggleRechargeFragment(null, false, null);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered here and removed in onDetachedFromWindow, so the view receives account
        // changes only while attached.
        SessionManager.getInstance().addAccountListener(this);
    }

    @Override
    public void onChange(VCProto.AccountInfo accountInfo) {
        // Account info without a user account record is ignored, and the label keeps its last
        // value.
        if (accountInfo != null && accountInfo.userAccount != null) {
            updateCoins(accountInfo.userAccount.gemsBalance, true);
            ListenerHub.getInstance().setState(257);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_close:
                toggleRechargeFragment(null, false, null);
                break;
            case R.id.btn_recharge:
                AnalyticsEvents.logChatroomShowRecharge(null, "chatroom_recharge_button");
                toggleRechargeFragment(null, true, "chatroom_recharge_button");
                break;
            case R.id.v_touch:
                hideView();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        SessionManager.getInstance().removeAccountListener(this);
        // Stops the count-up so it does not keep writing to the label of a detached view.
        if (gemCountsAnimator != null) {
            gemCountsAnimator.cancel();
            gemCountsAnimator = null;
        }
    }

    /**
     * Builds a fresh adapter from the given categories on each call; the adapter needs
     * fragmentManager, so this must run after setFragmentManager has stored one.
     */
    public void reload(List<VCProto.PropCategory> props) {
        adapter = new GiftFragmentAdapter(getContext(), fragmentManager);
        adapter.isVideoView(isVideoView());
        adapter.setClickListener(this);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                binding.viewPager.setCurrentItem(tab.getPosition());
            }
        });
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                binding.viewPager.setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        adapter.reloadData(props);
        // With one category or none, the tab strip is hidden and only the pager shows.
        binding.tabLayout.setVisibility(adapter.getCount() > 1 ? VISIBLE : GONE);
    }

    @Override
    public void setFragmentManager(FragmentManager fragmentManager) {
        super.setFragmentManager(fragmentManager);
        // Each new fragment manager reloads the pages from the cached main info, keeping only the
        // active categories.
        reload(LiveHelper.filterActiveCategories(SessionManager.getInstance().mainInfoCache));
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == GONE || visibility == INVISIBLE) {
            toggleRechargeFragment(null, false, null);
        }
    }

    public void setICoinEnoughSendGiftListener(GiftSendCallback listener) {
        this.ISendMessage = listener;
    }

    /**
     * Opens the coin store dialog on the owning activity. The call returns without showing
     * anything when isOpen is false, when the fragment manager is null, when the activity is not
     * alive, or when the host is not a VideoChatActivity.
     */
    public void toggleRechargeFragment(final PropItem propItem, boolean isOpen, String fromSource) {
        if (fragmentManager == null) {
            return;
        }

        if (isOpen) {
            // A story context overrides the caller's source: for example, step 2 with storyId "s1"
            // reports "story", while step -1 keeps the source that was passed in.
            if (step != -1 && !TextUtils.isEmpty(storyId)) {
                fromSource = "story";
            }
            Activity ownerActivity = UIHelper.getActivityFromView(this);
            if (!UIHelper.isActivityAlive(ownerActivity)) {
                return;
            }

            if (ownerActivity instanceof VideoChatActivity) {
                CoinStoreFragment
                        .newInstance(fromSource, mRoot)
                        .show(((VideoChatActivity) ownerActivity).getSupportFragmentManager(), CoinStoreFragment.class.getSimpleName());
            }
        }
    }

    private void toggleRechargeFragmentDelay(final PropItem propItem) {
        // Posting defers the open until the current message-queue pass finishes, so it runs after
        // the click handling that is in progress.
        post(new Runnable() {
            @Override
            public void run() {
                toggleRechargeFragment(propItem, true, "chatroom_recharge");
            }
        });
    }

    public void updateCoins(long coins, boolean isAnimator) {
        if (binding != null) {
            // Skips the update when the label already shows this number, so repeated account
            // callbacks with an unchanged balance do not restart the animation.
            if (UIHelper.getTextNumber(binding.subtitle) != coins) {
                if (isAnimator) {
                    // Cancels the old count-up first; otherwise two animators would take turns
                    // writing the label.
                    if (gemCountsAnimator != null) {
                        gemCountsAnimator.cancel();
                        gemCountsAnimator = null;
                    }

                    // Counts from the number currently shown to the new balance, for example from
                    // 120 up to 150.
                    gemCountsAnimator = ViewAnimations.createTextAnimator(
                            binding.subtitle,
                            new AccelerateDecelerateInterpolator(),
                            UIHelper.getTextNumber(binding.subtitle),
                            coins
                    );
                    gemCountsAnimator.start();
                } else {
                    // The direct path also cancels, so a count-up that is still running cannot
                    // overwrite the new text later.
                    if (gemCountsAnimator != null) {
                        gemCountsAnimator.cancel();
                        gemCountsAnimator = null;
                    }
                    updateCoins(String.valueOf(coins));
                }
            }
        }
    }

    private void updateCoins(String coins) {
        binding.subtitle.setText(coins);
    }

    @Override
    public void onItemClick(VCProto.VPBProp prop) {
        PropItem propItem = new PropItem();
        propItem.prop = prop;
        // The gift's gem price becomes the count that is checked against the balance.
        propItem.count = prop.gemsPrice;

        // instanceof is also false for null, so the click does nothing when no send callback is
        // registered.
        if (ISendMessage instanceof GiftSendCallback) {
            boolean enoughCoins = AccountUtils.getInstance().hasEnoughGems(propItem.count);
            if (enoughCoins) {
                callSendGift(propItem);
            } else {
                AnalyticsEvents.logChatroomShowRecharge(prop.id, "chatroom_recharge");
                // For a selected prop the store opens after the current event via post; for any
                // other prop it opens immediately.
                if (LiveHelper.isSelectedProp(prop)) {
                    toggleRechargeFragmentDelay(propItem);
                } else {
                    toggleRechargeFragment(propItem, true, "chatroom_recharge");
                }
            }
        }
    }

    private void callSendGift(PropItem propItem) {
        // Tags the item with the gift button as its source before handing it to the callback.
        propItem.title = "gift_button";
        if (ISendMessage != null) {
            ISendMessage.onCoinEnoughSendGift(propItem);
        }
    }

    /**
     * storyId and step together decide whether the store reports "story" as the source, and mRoot
     * is passed on to the coin store.
     */
    private String storyId;
    private String mRoot = null;
    private int step = -1;
    private GiftSendCallback ISendMessage;
    private String targetJid;

    public void setStoryId(String storyId) {
        this.storyId = storyId;
    }

    public void setRoot(String mRoot) {
        this.mRoot = mRoot;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setTargetJid(String targetJid) {
        this.targetJid = targetJid;
    }
}
