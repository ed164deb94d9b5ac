/*
 * Shows a limited-time first-recharge offer over a looping background video, with a countdown text
 * driven by the shared CountDownManager. The launch methods pack a ResultReceiver, an auto flag
 * and a root. init registers for recharge broadcasts and countdown ticks, then builds a
 * PaymentManager. Its onSkusLoaded callback picks the first first-recharge SKU, and a tap on the
 * offer pays for it. A verified purchase stops the countdown, sends RESULT_OK back and finishes.
 * The receiver then shows the first-rush dialog in the launching activity. onDestroy undoes the
 * registrations made in init.
 */
package com.lorvavan.chat.module.dialog;

import com.android.billingclient.api.Purchase;

import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.analytics.AnalyticsEvents;
import app.billing.PaymentManager;
import app.billing.PurchaseCallback;
import app.databinding.VideoItemBinding2;
import com.lorvavan.chat.base.VideoChatActivity;
import com.lorvavan.chat.module.billing.model.SkuItem;
import com.lorvavan.chat.module.billing.util.CountDownManager;
import com.lorvavan.chat.module.billing.util.RechargeBroadcaster;
import com.lorvavan.chat.module.billing.util.VipStoreBackgroundHelper;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.ui.widgets.LBEToast;
import com.lorvavan.chat.ui.widgets.video.VideoPlayer;
import com.lorvavan.chat.utility.DimenUtils;
import com.lorvavan.chat.utility.LocaleSetter;
import com.lorvavan.chat.utility.UIHelper;
import com.parau.pro.videochat.R;
import app.analytics.params.EventParams;
import app.billing2.BillingProductType;
import story.PurchaseSource;
import story.StoryArguments;

import java.lang.ref.SoftReference;
import java.util.List;
import java.util.Map;

public class CountDownActivity extends VideoChatActivity<VideoItemBinding2>
        implements PurchaseCallback, CountDownManager.Listener, VideoPlayer.OnPreparedListener, VideoPlayer.OnCompletionListener {
    public static final int DEFAULT_INDEX = 0;

    /**
     * Read from the "auto" extra in init. When true, the screen appears and closes without the
     * scale animation, and the offer event is typed "passive".
     */
    public boolean autoStart = false;
    /**
     * Guards reportOfferShown so the offer event is logged once per screen even if SKUs load
     * again.
     */
    public boolean offerShown = false;

    /**
     * Together with offsetY, the point in pixels that the open animation starts from and the close
     * animation ends at.
     */
    public int pointX;
    public int offsetY;
    public final int tickInterval = 1000;
    public long startTime = 0;
    /**
     * Set by the first back press, so later presses neither restart the close animation nor finish
     * twice.
     */
    public boolean exitRequested = false;
    public PaymentManager presenter;
    /**
     * Comes from the "resultReceiver" extra; both launch methods always put one there.
     */
    public ResultReceiver resultReceiver;
    /**
     * Stays null until onSkusLoaded finds a first-recharge item, so earlier purchase taps do
     * nothing.
     */
    public SkuItem selectedSku;

    /**
     * Holds the launching activity through a SoftReference, so this receiver does not keep it
     * strongly reachable. On RESULT_OK it shows the first-rush dialog, but only if that activity
     * is still alive.
     */
    public static class SoftResultReceive extends ResultReceiver {
        public final SoftReference<Activity> activityRef;

        public SoftResultReceive(Handler handler, Activity activity) {
            super(handler);
            activityRef = new SoftReference<>(activity);
        }

        @Override
        public final void onReceiveResult(int resultCode, Bundle resultData) {
            super.onReceiveResult(resultCode, resultData);
            if (UIHelper.isActivityAlive(activityRef.get())) {
                if (resultCode == Activity.RESULT_OK) {
                    // Payment succeeded.
                    FirstRushTipDialog.showFirstRushDialog(activityRef.get());
                }
            }
        }
    }

    /**
     * new Handler() binds to the caller's thread looper, so results are delivered there.
     * overridePendingTransition(0, 0) turns off the window transition because the screen animates
     * itself.
     */
    public static void launch(Activity activity, String root, boolean autoStart) {
        Intent intent = new Intent(activity, CountDownActivity.class);
        intent.putExtra("resultReceiver", new SoftResultReceive(new Handler(), activity));
        intent.putExtra("auto", autoStart);
        intent.putExtra("root", root);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    /**
     * Always sets auto to true, so no open animation runs. The story id and step are read back in
     * init into StoryArguments.
     */
    public static void launchWithStory(FragmentActivity activity, String root, String storyId, String step) {
        Intent intent = new Intent(activity, CountDownActivity.class);
        intent.putExtra("resultReceiver", new ResultReceiver(new Handler()) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                if (UIHelper.isActivityAlive(activity)) {
                    if (resultCode == Activity.RESULT_OK) {
                        // Payment succeeded.
                        FirstRushTipDialog.showFirstRushDialog(activity);
                    }
                }
            }
        });
        intent.putExtra("auto", true);
        intent.putExtra("root", root);
        intent.putExtra("step", step);
        intent.putExtra("story_id", storyId);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_count_down;
    }

    /**
     * The type is "passive" when auto-started and "initiative" when the user opened it;
     * onSkusLoaded passes "empty" when there is no offer.
     */
    public final void reportOfferShown(String sku) {
        if (!offerShown) {
            offerShown = true;
            String type = autoStart ? "passive" : "initiative";
            EventParams params = AnalyticsEvents.createBaseParams();
            params.put("sku", sku);
            params.put("type", type);
            AnalyticsEvents.logEvent("event_limited_time_offer_show", params);
        }
    }

    @Override
    public final void init() {
        // Unregistered in onDestroy; the receiver finishes this screen on every recharge broadcast
        // it gets.
        RechargeBroadcaster.getInstance().registerReceiver(billingReceiver);
        // Listen to the count down
        CountDownManager countDownManager = CountDownManager.getInstance();
        List<CountDownManager.Listener> listeners = countDownManager.listeners;
        // The contains check stops duplicate registration, so each tick arrives once.
        if (!listeners.contains(this)) {
            listeners.add(this);
        }

        // Both extras are null for a plain launch, and then go into the arguments as null.
        String storyId = getIntent().getStringExtra("story_id");
        String step = getIntent().getStringExtra("step");
        StoryArguments.Builder argumentsBuilder = new StoryArguments.Builder();
        argumentsBuilder.source = "limited_time_offer";
        argumentsBuilder.root = root;
        argumentsBuilder.storyId = storyId;
        argumentsBuilder.step = step;
        argumentsBuilder.activityName = getClass().getSimpleName();
        StoryArguments storyArguments = new StoryArguments(argumentsBuilder);
        PaymentManager.Builder managerBuilder = new PaymentManager.Builder();
        managerBuilder.context = this;
        managerBuilder.listener = this;
        managerBuilder.fragmentManager = getSupportFragmentManager();
        managerBuilder.extras = storyArguments;
        presenter = new PaymentManager(managerBuilder);
        presenter.onResume();

        //关闭弹窗
        binding.thumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Buys the first-recharge offer; before the offer has loaded there is nothing to buy.
        View.OnClickListener purchaseListener = v -> {
            if (selectedSku != null) {
                selectedSku.setSkuPlacement(PurchaseSource.FIRST_RECHARGE);
                presenter.startPayment(selectedSku);
            }
        };
        // Both views trigger the same purchase.
        binding.infoLayout.setOnClickListener(purchaseListener);
        binding.title.setOnClickListener(purchaseListener);

        // Start point of the open and close animation
        countDownManager = CountDownManager.getInstance();
        // A missing position is created once and stored in the shared manager, so later readers
        // see the same point.
        if (countDownManager.position == null) countDownManager.position = CountDownManager.createDefaultPosition();
        Point point = countDownManager.position;
        pointX = point.x;
        // Subtracts half the height-width gap from the stored y. Example: screen 2000 by 1080, y
        // 1200 gives offset 1200 - 460 = 740, then offsetY = 41dp in pixels + 740.
        int offset = point.y - (UIHelper.getScreenHeight() - UIHelper.getScreenWidth(this)) / 2;
        offsetY = DimenUtils.dpToPx(41) + offset;

        resultReceiver = getIntent().getParcelableExtra("resultReceiver");
        autoStart = getIntent().getBooleanExtra("auto", false);
        // A user-opened screen plays the open animation, growing and fading in from (pointX,
        // offsetY).
        if (!autoStart) {
            animateDismiss(false);
        }

        // The raw resource is opened only to resolve its URI for the player. Any exception in
        // setup is printed, and the offer still shows without video.
        try {
            DataSpec rawSpec = new DataSpec(RawResourceDataSource.buildRawResourceUri(R.raw.vip_store_bg));
            RawResourceDataSource factory = new RawResourceDataSource(this);
            factory.open(rawSpec);
            Uri uri = factory.getUri();
            factory.close();
            binding.videoView.initPlayer();
            binding.videoView.setOnPreparedListener(this);
            binding.videoView.setOnCompletionListener(this);
            binding.videoView.setLooping(true);
            binding.videoView.prepare(uri.toString());
            binding.videoView.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs whether or not the video setup succeeded.
        VipStoreBackgroundHelper.setBackground(binding.playIcon, binding.videoView, 2131231027);
    }

    /**
     * With false, the view goes from alpha and scale 0 at (pointX, offsetY) to full size at its
     * place. With true, the reverse runs, then the screen finishes without a transition.
     */
    public final void animateDismiss(boolean dismiss) {
        float scaleStart = dismiss ? 1f : 0f;
        float scaleEnd = dismiss ? 0f : 1f;
        AlphaAnimation alphaAnimation = new AlphaAnimation(scaleStart, scaleEnd);
        ScaleAnimation scaleAnimation = new ScaleAnimation(scaleStart, scaleEnd, scaleStart, scaleEnd);
        float translationSX = dismiss ? 0f : pointX;
        float translationEX = dismiss ? pointX : 0f;
        float translationSY = dismiss ? 0f : offsetY;
        float translationEY = dismiss ? offsetY : 0f;
        TranslateAnimation translateAnimation = new TranslateAnimation(translationSX, translationEX, translationSY, translationEY);

        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(translateAnimation);

        // Keeps the end state, so a closing view does not snap back before finish runs.
        animationSet.setFillAfter(true);
        animationSet.setDuration(300);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (dismiss) {
                    finish();
                    overridePendingTransition(0, 0);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        binding.container.startAnimation(animationSet);
    }

    @Override
    public void onBackPressed() {
        // An auto-started screen closes at once. Otherwise finish waits for the close animation to
        // end.
        if (!exitRequested) {
            exitRequested = true;
            if (autoStart) {
                finish();
                overridePendingTransition(0, 0);
            } else {
                animateDismiss(true);
            }
        }
    }

    @Override
    public void onDestroy() {
        // binding is checked because onDestroy may run without the layout having been bound.
        if (binding != null) {
            binding.videoView.release();
        }
        // The close event is logged on every destroy, whatever the cause.
        AnalyticsEvents.logEventWithDefaults("event_billing_page_close");
        if (presenter != null) {
            presenter.release();
        }
        // Stop listening to the count down
        List<CountDownManager.Listener> listeners = CountDownManager.getInstance().listeners;
        if (listeners.contains(this)) {
            listeners.remove(this);
        }
        RechargeBroadcaster.getInstance().unregisterReceiver(billingReceiver);

        // Fix InputMethodManager leak.
        UIHelper.fixInputMethodManagerLeak(this);

        super.onDestroy();
    }

    // Count down listener.
    @Override
    public void onStartTime(int startTime) {

    }

    @Override
    public void onTime(int currentTime) {
        // Zero means the offer expired, so the screen closes.
        if (currentTime == 0) {
            finish();
        } else {
            // Example: 3725 gives hour 1, minutes 62 % 60 = 2 and seconds 5, so "01", "02", "05".
            // Hours are not wrapped, so 90000 shows "25".
            int hour = currentTime / 3600;
            String hours = String.format(LocaleSetter.getInstance().userLocale, "%02d", hour);
            String minutes = String.format(LocaleSetter.getInstance().userLocale, "%02d", (currentTime / 60) % 60);
            String seconds = String.format(LocaleSetter.getInstance().userLocale, "%02d", currentTime % 60);
            String remainingTime;
            // Under an hour, only minutes and seconds go into the shorter string; for example, 125
            // gives "02" and "05".
            if (hour <= 0) {
                remainingTime = binding.comments.getResources().getString(R.string.first_recharge_count_down_in_hours, minutes, seconds);
            } else {
                remainingTime = binding.comments.getResources().getString(R.string.first_recharge_count_down, hours, minutes, seconds);
            }
            binding.comments.setText(remainingTime);
        }
    }

    @Override
    public void onStopTime(boolean reachDeadline) {

    }

    @Override
    public void onMove(int offsetX, int offsetY) {
    }

    /**
     * Finishes on every broadcast received; the countdown is stopped only when the broadcast
     * reports a successful recharge.
     */
    public final BroadcastReceiver billingReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (RechargeBroadcaster.getInstance().isRechargeSuccess(intent)) {
                CountDownManager.getInstance().stop();
            }
            finish();
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // The background video pauses and resumes with the screen.
        binding.videoView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.videoView.resume();
    }

    @Override
    public void onPrepared(VideoPlayer videoPlayer) {

    }

    @Override
    public void onCompletion(VideoPlayer videoPlayer) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onSkusLoaded(Map<Integer, List<SkuItem>> listMap) {
        // SKUs are keyed by the purchase source's value, and only the first-recharge list is used.
        List<SkuItem> skuItemList = listMap.get(PurchaseSource.FIRST_RECHARGE.getValue());
        if (skuItemList == null || skuItemList.isEmpty()) {
            reportOfferShown("empty");
        } else {
            // The item at DEFAULT_INDEX (0) becomes the offer; its count and price fill the two
            // text views.
            selectedSku = skuItemList.get(DEFAULT_INDEX);
            reportOfferShown(selectedSku.getProductId());
            binding.views.setText(String.valueOf(selectedSku.getCounts()));
            binding.likes.setText(String.valueOf(selectedSku.getPrice()));
        }
    }

    @Override
    public void onVerifyResult(VCProto.IABVerifyResponse response, boolean cancelled, BillingProductType billingProductType,
            Purchase billingInfo) {
        // The loading indicator is hidden on every result, including a cancel.
        dismissLoading();
        if (!cancelled) {
            // Only a response with status 1 counts as success. A null response or any other status
            // shows the failure toast and leaves the screen open.
            boolean verifyResult = response != null && response.status == 1;
            if (verifyResult) {
                // The shared countdown is stopped so the expired-offer path cannot fire later.
                CountDownManager.getInstance().stop();
                LBEToast.createToast(this, R.string.purchase_success, Toast.LENGTH_SHORT).show();
                resultReceiver.send(Activity.RESULT_OK, null);
                finish();
            } else {
                LBEToast.createToast(this, R.string.purchase_failed, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
