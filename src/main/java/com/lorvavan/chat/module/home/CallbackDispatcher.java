/*
 * Bundles many unrelated callbacks into one class: the kind passed to the constructor picks which
 * branch accept and apply run, and target is cast to whatever type that branch needs, so a kind
 * paired with the wrong target fails with ClassCastException at the first cast. accept handles
 * responses and flags for payment, config, history, region, event-control and adid owners. apply
 * serves as an error fallback, a pass-through and a gift converter. onDismiss, run and subscribe
 * ignore kind entirely. Every branch works by writing into or calling public members of its
 * target, so the target owns the state being changed.
 */
package com.lorvavan.chat.module.home;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import app.analytics.AnalyticsEvents;
import ui.base.BaseBindingFragment;
import app.ixvenix.InputCallbackAdapter;
import app.codec.ConversationService;
import app.config2.AppConfig;
import app.databinding.LiveRoomBinding;
import app.util.FileUtils;
import app.history.VideoHistoryFragment;
import config.ConfigCallback;
import app.maintenance.MaintenanceStatusChecker;
import payment.PaymentLaunchHelper;
import app.prefs.ConfigPreferences;
import media.cache.MediaCache;
import app.analytics2.BiEventConfig;
import app.analytics2.ThinkingDataTracker;
import web.JsEventRouter;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;


import com.lorvavan.chat.App;
import com.lorvavan.chat.module.api.ApiCallback;
import com.lorvavan.chat.module.api.ApiHelper;
import com.lorvavan.chat.module.billing.ui.webview.WebPaymentActivity;
import com.lorvavan.chat.module.billing.ui.webview.WebViewChannelActivity;
import com.lorvavan.chat.module.live.fragment.BaseDialogFragment;
import com.lorvavan.chat.module.live.fragment.LiveVideoChatFragment;
import com.lorvavan.chat.module.messages.converstions.ConversationListFragment;
import com.lorvavan.chat.module.messages.converstions.MessageListFragment;
import com.lorvavan.chat.module.notify.NotifyRequestDialogActivity;
import com.lorvavan.chat.module.paymenthistory.PaymentHistoryActivity;
import com.lorvavan.chat.module.samecity.RegionSelection;
import com.lorvavan.chat.module.samecity.RegionViewModel;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.ui.widgets.DetailGiftsView;
import com.lorvavan.chat.utility.AnimatorEndCallback;
import com.lorvavan.chat.utility.DeviceUtils;
import com.lorvavan.chat.utility.UIHelper;
import com.lorvavan.chat.utility.ViewAnimations;
import com.lorvavan.chat.utility.YUpdateListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Shared callback implementation; {@link #kind} selects which target and behaviour applies.
 */
public final class CallbackDispatcher implements Function, Consumer, CompletableOnSubscribe, Action,
        BaseDialogFragment.LiveRoomCallback {
    /**
     * Fixed at construction. accept handles 6, 8, 10, 12, 14, 16, 18 and 19 and sends any other
     * value to the adid branch. apply handles 0 and 1 and sends any other value to the gift
     * conversion.
     */
    public final int kind;
    public final Object target;

    public CallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object obj) {
        switch (this.kind) {
            case 6: {
                // Passes the activity response unchanged to ApiHelper, with the target as its
                // callback.
                ApiHelper.notifyActivitySuccess((ApiCallback) this.target, (VCProto.ActivityResponse) obj);
                break;
            }
            case 8: {
                WebViewChannelActivity webViewChannelActivity = (WebViewChannelActivity) this.target;
                VCProto.PaymentOrderResponse paymentOrderResponse = (VCProto.PaymentOrderResponse) obj;
                int resultNone = WebViewChannelActivity.RESULT_NONE;
                // Only a non-null response with status 1 counts as a created order; null or any
                // other status takes the failure branch below.
                if (paymentOrderResponse != null && paymentOrderResponse.status == 1) {
                    Bundle bundle = PaymentLaunchHelper.createExtras(webViewChannelActivity.extras, paymentOrderResponse, null);
                    // The success result is logged before the URL check, so an order without a URL
                    // is still recorded as created even though the check then throws and no
                    // payment page opens.
                    AnalyticsEvents.logPaymentCreateOrderResult("success", null, bundle, null);
                    if (!bundle.containsKey("EXTRA_URL")) {
                        throw new RuntimeException("invalid order url, please set up url through BillingExtraKey.KEY_EXTRA_URL");
                    }
                    // Launches the payment page for a result under request code 597 with the
                    // merged bundle, then logs the page-show event with the sku and URL read back
                    // from that same bundle.
                    Intent intent = new Intent(webViewChannelActivity, WebPaymentActivity.class);
                    intent.putExtra("extra_bundle", bundle);
                    webViewChannelActivity.startActivityForResult(intent, 597);
                    String sku = bundle.getString("sku");
                    String url = bundle.getString("EXTRA_URL");
                    app.analytics.params.EventParams createBaseParams = AnalyticsEvents.createBaseParams();
                    createBaseParams.putAll((java.util.Map) AnalyticsEvents.createBundleParams(bundle));
                    createBaseParams.put("sku", sku);
                    createBaseParams.put("url", url);
                    AnalyticsEvents.logEvent("event_payment_webview_page_show", createBaseParams);
                } else {
                    String reason = "error response";
                    AnalyticsEvents.logPaymentChannelShowFailed(reason, null);
                    // The toast needs the activity's resources, so it is shown only while the
                    // activity is still valid; the failure is logged either way.
                    if (UIHelper.isValidActivity(webViewChannelActivity)) {
                        UIHelper.showToast(webViewChannelActivity.getResources()
                                .getString(com.parau.pro.videochat.R.string.payment_unavailable));
                    }
                    // No order bundle exists on failure, so the activity's own extras are logged
                    // instead.
                    AnalyticsEvents.logPaymentCreateOrderResult("failed", reason, webViewChannelActivity.extras, null);
                }
                break;
            }
            case 10: {
                ((ConfigCallback) this.target).onSuccess((AppConfig) obj);
                break;
            }
            case 12: {
                ((MaintenanceStatusChecker) this.target).inProgress.set(false);
                break;
            }
            case 14: {
                VideoHistoryFragment videoHistoryFragment = (VideoHistoryFragment) this.target;
                boolean booleanValue = ((Boolean) obj).booleanValue();
                int headPosition = VideoHistoryFragment.HEAD_POSITION;
                // Redraws the list only when the emitted value is true and both the adapter and
                // its item list exist; false or a missing adapter leaves it untouched.
                if (booleanValue && videoHistoryFragment.adapter != null && videoHistoryFragment.adapter.items != null) {
                    videoHistoryFragment.adapter.notifyDataSetChanged();
                }
                break;
            }
            case 16: {
                PaymentHistoryActivity paymentHistoryActivity = (PaymentHistoryActivity) this.target;
                int requestCode = PaymentHistoryActivity.DEFAULT_VALUE;
                // Without a binding nothing happens, not even the loading dismissal.
                if (paymentHistoryActivity.binding != null) {
                    paymentHistoryActivity.dismissLoading();
                    WebView webView = paymentHistoryActivity.binding.webView;
                    try {
                        // Any failure while building or loading the URL is printed and swallowed,
                        // leaving the web view on its current page.
                        webView.loadUrl(JsEventRouter.buildUrl(paymentHistoryActivity.targetUrl));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
            case 18: {
                RegionViewModel regionViewModel = (RegionViewModel) this.target;
                // Publishes a fresh RegionSelection to the regions holder; obj is ignored.
                regionViewModel.regions.setValue(new RegionSelection());
                break;
            }
            case 19: {
                BiEventConfig biEventConfig = (BiEventConfig) this.target;
                VCProto.EventsControlResponse eventsControlResponse = (VCProto.EventsControlResponse) obj;
                // Only a non-null response with status 1 changes the settings; anything else keeps
                // the previous in-memory and stored values.
                if (eventsControlResponse != null && eventsControlResponse.status == 1) {
                    // There are three outcomes. Enabled with no events gives a null set, enabled
                    // with events gives exactly those events, and disabled gives an empty set. For
                    // example, enabled with events a, b, a leaves the set holding a and b.
                    if (eventsControlResponse.enable) {
                        String[] events = eventsControlResponse.events;
                        if (events == null || events.length == 0) {
                            biEventConfig.acceptedEvents = null;
                        } else {
                            // An existing set is reused and cleared before filling, so events from
                            // an earlier response never linger.
                            if (biEventConfig.acceptedEvents == null) {
                                biEventConfig.acceptedEvents = new HashSet<>();
                            }
                            biEventConfig.acceptedEvents.clear();
                            Collections.addAll(biEventConfig.acceptedEvents, eventsControlResponse.events);
                        }
                    } else {
                        biEventConfig.acceptedEvents = new HashSet<>();
                    }
                    biEventConfig.enabled = eventsControlResponse.enable;
                    boolean enabled = biEventConfig.enabled;
                    // Both values go to the same preferences file through two separate
                    // asynchronous apply calls. When the set is null, putStringSet with null
                    // removes the stored key.
                    biEventConfig.context.appContext.getSharedPreferences("events_control", Context.MODE_PRIVATE).edit()
                            .putBoolean("enable_bi_events", enabled).apply();
                    Set<String> acceptedEvents = biEventConfig.acceptedEvents;
                    biEventConfig.context.appContext.getSharedPreferences("events_control", Context.MODE_PRIVATE).edit()
                            .putStringSet("bi_accept_events", acceptedEvents).apply();
                }
                break;
            }
            default: {
                ThinkingDataTracker thinkingDataTracker = (ThinkingDataTracker) this.target;
                String adid = (String) obj;
                // Stores and pushes the adid only when it is non-empty and differs from the stored
                // one. For example, a stored value followed by an empty string is skipped, and the
                // stored value is kept.
                if (!TextUtils.equals(ConfigPreferences.getInstance().readString("android_adid"), adid) && !TextUtils.isEmpty(adid)) {
                    ConfigPreferences.getInstance().saveString("android_adid", adid);
                    HashMap hashMap = new HashMap<>(1);
                    hashMap.put("adid", adid);
                    thinkingDataTracker.updateProperties(hashMap);
                }
                break;
            }
        }
    }

    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            // Acts as an onErrorReturn fallback. The throwable is ignored and replaced by a
            // response with status -1, so the subscriber receives a failure value instead of an
            // error.
            case 0: {
                FriendRecommendManager friendRecommendManager = (FriendRecommendManager) this.target;
                Throwable throwable = (Throwable) obj;
                VCProto.GetManualPersonalInfoV2Response getManualPersonalInfoV2Response = new VCProto.GetManualPersonalInfoV2Response();
                getManualPersonalInfoV2Response.status = -1;
                return getManualPersonalInfoV2Response;
            }
            // Reloads the unread count as a side effect and passes the emitted Long through
            // unchanged.
            case 1: {
                ConversationListFragment messageListFragment = (MessageListFragment) this.target;
                Long l = (Long) obj;
                int defaultType = MessageListFragment.DEFAULT_TYPE;
                messageListFragment.loadUnreadCount();
                return l;
            }
            // Any other kind treats obj as a received-gift array and returns DetailGiftsView's
            // conversion of it.
            default:
                return ((DetailGiftsView) this.target).convert((VCProto.ReceivedGift[]) obj);
        }
    }

    @Override
    public void onDismiss() {
        // Ignores kind. The target must be a NotifyRequestDialogActivity, which is finished when
        // the live-room dialog reports its dismissal.
        Activity notifyRequestDialogActivity = (NotifyRequestDialogActivity) this.target;
        int noType = NotifyRequestDialogActivity.NO_TYPE;
        notifyRequestDialogActivity.finish();
    }

    @Override
    public void run() {
        // Ignores kind. Animates the fragment's floating view from its current Y to 120 dp over
        // 200 ms, applies per-frame updates through YUpdateListener, and runs the kind-27
        // InputCallbackAdapter when the animation ends.
        LiveVideoChatFragment liveVideoChatFragment = (LiveVideoChatFragment) this.target;
        ArrayList animators = liveVideoChatFragment.runningAnimators;
        LiveRoomBinding binding = liveVideoChatFragment.binding;
        InputCallbackAdapter endAction = new InputCallbackAdapter(liveVideoChatFragment, 27);
        int duration = ViewAnimations.DURATION;
        ValueAnimator animator = ValueAnimator.ofFloat(binding.includedBar.floatingView.getY(), DeviceUtils.dpToPx(120));
        animator.addUpdateListener(new YUpdateListener(binding));
        animator.addListener(new AnimatorEndCallback(endAction));
        animator.setDuration(200L);
        animator.start();
        // The started animator is kept in runningAnimators, so the fragment holds a reference to
        // it.
        animators.add(animator);
    }

    @Override
    public void subscribe(CompletableEmitter emitter) {
        // Ignores kind; fills the MediaCache path fields and creates their directories. The base
        // is the external files directory, or the internal files directory when the external one
        // is null. For example, user id u1 gives a userPath ending in /messages/u1 and a
        // voiceSendPath ending in /messages/u1/voice/send.
        MediaCache messageStorage = (MediaCache) this.target;
        StringBuilder builder = new StringBuilder();
        File externalFilesDir = App.instance.getExternalFilesDir(null);
        StringBuilder rootBuilder = builder.append((externalFilesDir == null ? App.instance.getFilesDir() : externalFilesDir)
                .getAbsolutePath());
        String separator = File.separator;
        // rootPath is assigned inside the call, so it is set and its directory is created even
        // when no user is signed in.
        FileUtils.createDirectory(messageStorage.rootPath = rootBuilder.append(separator).append("ParaU Pro").append(separator)
                .append("messages").toString());
        // Per-user paths are set only for a current user with a non-empty entity id; otherwise
        // those fields keep whatever values they held before.
        if (ConversationService.getCurrentUser() != null && !TextUtils.isEmpty(ConversationService.getCurrentUser().getEntityID())) {
            messageStorage.userPath = messageStorage.rootPath + separator + ConversationService.getCurrentUser().getEntityID();
            StringBuilder downloadBuilder = new StringBuilder();
            File downloadBaseDir = App.instance.getExternalFilesDir(null);
            // downloadDir sits under the shared app folder rather than the user path, so all users
            // share it. The base directory is looked up again with the same null fallback.
            messageStorage.downloadDir = downloadBuilder.append((downloadBaseDir == null ? App.instance.getFilesDir() : downloadBaseDir)
                    .getAbsolutePath()).append(separator).append("ParaU Pro").append(separator).append("download")
                    .toString();
            messageStorage.voiceSendPath = messageStorage.userPath + separator + "voice" + separator + "send";
            messageStorage.voiceReceivePath = messageStorage.userPath + separator + "voice" + separator + "receiver";
            // cacheDir holds the picture send path and compressDir the thumbnail send path, beside
            // their receiver counterparts.
            messageStorage.cacheDir = messageStorage.userPath + separator + "picture" + separator + "send";
            messageStorage.pictureReceivePath = messageStorage.userPath + separator + "picture" + separator + "receiver";
            messageStorage.compressDir = messageStorage.userPath + separator + "thumbnail_picture" + separator + "send";
            messageStorage.thumbnailReceivePath = messageStorage.userPath + separator + "thumbnail_picture" + separator + "receiver";
            FileUtils.createDirectory(messageStorage.userPath);
            FileUtils.createDirectory(messageStorage.downloadDir);
            FileUtils.createDirectory(messageStorage.voiceSendPath);
            FileUtils.createDirectory(messageStorage.voiceReceivePath);
            FileUtils.createDirectory(messageStorage.cacheDir);
            FileUtils.createDirectory(messageStorage.pictureReceivePath);
            FileUtils.createDirectory(messageStorage.compressDir);
            FileUtils.createDirectory(messageStorage.thumbnailReceivePath);
        }
        // Completes whether or not the user paths were set.
        emitter.onComplete();
    }

}
