/*
 * Gathers static helpers for the live and call screens; the lazily created main-thread Handler is
 * their only shared field. Several read the main-info response from SessionManager.getMainInfo(),
 * and the list builders use it only when status is 1. They list prop or material categories, find
 * a prop by id, or fill a file message with prop details. Others cover balance and VIP checks,
 * call-source lookup, price formatting, the looping ringtone in MediaPlayerHolder, purchase maps,
 * disposal and fire-and-forget API requests.
 */
package com.lorvavan.chat.module.live;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import app.analytics.AnalyticsEvents;
import app.codec.ConversationService;
import app.config3.AppConstants;
import app.session.AccountUtils;
import app.session.SessionManager;
import app.chat.message2.FileMessage;
import app.analytics.params.EventParamsBuilder;
import app.analytics.params.EventParams;
import home.dialog.EntryHolder;
import callback.dispatch.CallbackDispatcher;
import prop.PropUtils;

import co.weldania.xmpp.webrtc.xmpp.Call;
import co.weldania.xmpp.webrtc.xmpp.XMPPCallManager;

import com.android.billingclient.api.Purchase;
import com.lorvavan.chat.App;
import com.lorvavan.chat.model.MaterialType;
import com.lorvavan.chat.module.api.ApiCallback;
import com.lorvavan.chat.module.api.ApiProvider;
import com.lorvavan.chat.module.api.RequestParams;
import com.lorvavan.chat.module.billing.model.SkuItem;
import com.lorvavan.chat.module.billing.ui.coin.RechargeResultListener;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.utility.MediaPlayerHolder;
import com.lorvavan.chat.utility.ResultCallback;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import io.reactivex.disposables.Disposable;
import com.trello.rxlifecycle2.LifecycleTransformer;

public final class LiveHelper {
    public static Handler mainHandler;

    /**
     * Only isFinishing() is checked; a null activity counts as not alive.
     */
    public static boolean isActivityAlive(Activity context) {
        return context != null && !context.isFinishing();
    }

    /**
     * Logs the attribution event, then sends the same three values to the server. Both the
     * response and any error are discarded, so callers learn nothing of the outcome.
     */
    public static void uploadAttribution(String targetJid, String root
            , String source) {
        EventParams params = EventParamsBuilder.create("target_jid", targetJid
                , "root", root);
        params.put("source", source);
        AnalyticsEvents.logEvent("event_upload_root", params);
        ConversationService.subscribe(ApiProvider.requestAttribution(targetJid,
                        root, source),
                response -> {
                }, e -> {});
    }

    public static void dismissDialogs(AlertDialog... dialogs) {
        // Null or hidden dialogs are skipped. dismiss() can throw IllegalArgumentException or
        // BadTokenException when the window is already gone; these are swallowed so one dialog
        // does not stop the rest.
        if (dialogs.length > 0) {
            for (AlertDialog dialog : dialogs) {
                try {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } catch (IllegalArgumentException | WindowManager.BadTokenException ignored) {
                    // Do nothing.
                }
            }
        }
    }

    /**
     * 从原始数据中过滤出有效数据
     */
    public static ArrayList<VCProto.PropCategory> filterActiveCategories(VCProto.MainInfoResponse response) {
        // Works in two passes: it copies the non-null categories when status is 1, then keeps only
        // categories with at least one active prop. Kept category objects are changed in place,
        // with vpbProps replaced by the active subset. Example: props [active, inactive, null]
        // become a one-element array, and a category whose props are all inactive is dropped. A
        // null or failed response gives an empty list.
        ArrayList<VCProto.PropCategory> allPropCategories = new ArrayList<>();
        if (response != null && response.status == 1) {
            if (response.propCategories != null && response.propCategories.length > 0) {
                for (VCProto.PropCategory category : response.propCategories) {
                    if (category != null) {
                        allPropCategories.add(category);
                    }
                }
            }
        }
        // 过滤有效道具子分类及道具
        Iterator<VCProto.PropCategory> iterator = allPropCategories.iterator();
        while (iterator.hasNext()) {
            VCProto.PropCategory category = iterator.next();
            if (category == null || category.vpbProps == null || category.vpbProps.length <= 0) {
                iterator.remove();
            } else {
                ArrayList<VCProto.VPBProp> allProps = new ArrayList<>();
                for (VCProto.VPBProp prop : category.vpbProps) {
                    if (prop != null && prop.isActive) {
                        allProps.add(prop);
                    }
                }
                if (allProps.size() > 0) {
                    category.vpbProps = allProps.toArray(new VCProto.VPBProp[allProps.size()]);
                } else {
                    iterator.remove();
                }
            }
        }
        return allPropCategories;
    }

    public static String getCallSource(Call call) {
        // Falls back to "app_receiver" when the call is null or carries an empty source.
        String source = "app_receiver";
        if (call != null && !TextUtils.isEmpty(call.getSource())) {
            source = call.getSource();
        }
        return source;
    }

    public static String getCallSourceById(String callId) {
        Call call = null;
        // A lookup failure is printed and treated like a missing call, so the default source is
        // returned.
        try {
            call = XMPPCallManager.shared().getCallById(callId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return getCallSource(call);
    }

    public static long elapsedSeconds(long time) {
        // Takes a start stamp from SystemClock.elapsedRealtime() and rounds the elapsed time up to
        // whole seconds. Example: a start 1500 ms ago gives 1.5, rounded up to 2. A non-positive
        // start, or one in the future, gives 0.
        long elapsedMillis = time > 0 ? Math.max(0, SystemClock.elapsedRealtime() - time) : 0;
        return (long) Math.ceil(elapsedMillis / 1000f);
    }

    public static String getSourceOrDefault(Bundle data) {
        // A null bundle, a missing key or an empty value all end as "no_source".
        String source = data == null ? null : data.getString("source");
        if (TextUtils.isEmpty(source)) {
            source = "";
        }
        if (TextUtils.isEmpty(source)) {
            source = "no_source";
        }
        return source;
    }

    public static Handler getMainHandler() {
        // Created on first call from the main looper and reused afterwards.
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    /**
     * 根据表情类型获取对应分类信息
     *
     * @param type {@link MaterialType}
     */
    public static ArrayList<VCProto.MaterialCategory> getMaterialCategories(MaterialType type) {
        SessionManager manager = SessionManager.getInstance();
        VCProto.MainInfoResponse response = manager.getMainInfo();
        ArrayList<VCProto.MaterialCategory> result = new ArrayList<>();
        // Keeps non-null categories whose categoryType equals type.getValue(). A missing or failed
        // response gives an empty list.
        if (response != null && response.status == 1) {
            if (response.materialCategories != null
                    && response.materialCategories.length > 0) {
                for (VCProto.MaterialCategory category : response.materialCategories) {
                    if (category != null && category.categoryType == type.getValue()) {
                        result.add(category);
                    }
                }
            }
        }
        return result;
    }

    /**
     * 金额格式化
     *
     * @param detail IAB 产品详情
     * @param value  金额
     */
    public static String formatPrice(SkuItem detail, double value) {
        String str = String.valueOf(value);
        // Without a currency code the raw double text is returned, e.g. 1.99 gives "1.99".
        if (TextUtils.isEmpty(detail.getCurrency())) {
            return str;
        }
        String currencyCode = detail.getCurrency();
        String strResult = str;
        try {
            // Formats in the default locale's currency style with at least two fraction digits, so
            // 5.0 becomes 5.00 with the symbol placed by that locale. An unknown code makes
            // Currency.getInstance throw IllegalArgumentException, and the plain text is returned.
            NumberFormat format = NumberFormat.getCurrencyInstance(Locale.getDefault());
            format.setMinimumFractionDigits(2);
            format.setCurrency(Currency.getInstance(currencyCode));
            String priceFormat = format.format(Double.parseDouble(str));
            strResult = priceFormat;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return strResult;
    }

    /**
     * 原始金额，单位是 MicroAmount
     *
     * @param value 原始金额
     */
    public static double microsToUnits(long value) {
        // Divides by one million; 1990000 gives 1.99.
        return value / 1000000.0;
    }

    public static VCProto.VPBProp findProp(String id) {
        VCProto.VPBProp result = null;
        ArrayList<VCProto.VPBProp> allPropArray = getAllProps();
        // A linear scan over every prop of every category. The first id match wins, and null means
        // nothing matched.
        for (int index = 0; index < allPropArray.size(); index++) {
            VCProto.VPBProp prop = allPropArray.get(index);
            if (TextUtils.equals(id, prop.id)) {
                result = allPropArray.get(index);
                break;
            }
        }
        return result;
    }

    /**
     * 所有道具，不区分分类
     */
    public static ArrayList<VCProto.VPBProp> getAllProps() {
        SessionManager manager = SessionManager.getInstance();
        VCProto.MainInfoResponse response = manager.getMainInfo();
        ArrayList<VCProto.VPBProp> result = new ArrayList<>();
        // Flattens props across categories without the active filter that filterActiveCategories
        // applies. Null props are skipped, and an unusable response gives an empty list.
        if (response != null && response.status == 1) {
            if (response.propCategories != null) {
                for (VCProto.PropCategory category : response.propCategories) {
                    if (category.vpbProps != null) {
                        for (VCProto.VPBProp prop : category.vpbProps) {
                            if (prop != null) {
                                result.add(prop);
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    public static boolean isVipOrHasBalance(int giftPrice) {
        // True whenever isTranslateEnabled() is on, without looking at the balance; otherwise the
        // gems balance decides.
        return SessionManager.getInstance().isTranslateEnabled() || hasEnoughBalance(giftPrice);
    }

    public static boolean isSelectedProp(VCProto.VPBProp prop) {
        // Returns false for a null prop or when EntryHolder.main is unset.
        return EntryHolder.main != null
                && prop != null && TextUtils.equals(prop.id, EntryHolder.main.id);
    }

    public static boolean isVipChatEnabled() {
        SessionManager manager = SessionManager.getInstance();
        VCProto.MainInfoResponse response = manager.getMainInfo();
        // Reads enableVipChat without checking status; a null response means disabled.
        return response != null && response.enableVipChat;
    }

    public static boolean hasEnoughBalance(int requiredAmount) {
        // The balance must be non-negative as well as large enough. With a required amount of 0, a
        // balance of 0 passes and -1 fails.
        return AccountUtils.getInstance().getGemsBalance() >= 0
                && AccountUtils.getInstance().getGemsBalance() >= requiredAmount;
    }

    /**
     * 播放通话铃声
     */
    public static void playRingtone() {
        // Replaces any current playback with a looping ringtone. The holder's listener is read
        // before release() and attached to the new player for completion, error, buffering and
        // prepared events. prepareAsync returns at once, and preparation is reported later through
        // that listener.
        MediaPlayerHolder playHolder = MediaPlayerHolder.getInstance();
        Uri sound = Uri.parse("android.resource://com.parau.pro.videochat/2131820571");
        MediaPlayerHolder.PlayerListener listener = playHolder.listener;
        playHolder.release();
        try {
            MediaPlayer mediaPlayer = playHolder.mediaPlayer = new MediaPlayer();
            playHolder.currentUri = sound;
            mediaPlayer.setDataSource(App.instance, sound);
            playHolder.mediaPlayer.setLooping(true);
            playHolder.mediaPlayer.setOnCompletionListener(listener);
            playHolder.mediaPlayer.setOnErrorListener(listener);
            playHolder.mediaPlayer.setOnBufferingUpdateListener(listener);
            playHolder.mediaPlayer.setOnPreparedListener(listener);
            playHolder.mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // On any setup failure the new player is released and the holder's player and uri are
            // cleared, so nothing is left playing.
            if (playHolder.mediaPlayer != null) {
                playHolder.mediaPlayer.release();
            }
            playHolder.mediaPlayer = null;
            playHolder.currentUri = null;
            e.printStackTrace();
        }
    }

    public static void invokeCoinCallback(RechargeResultListener callback,
                                          boolean success) {
        // A null listener is allowed and simply skipped.
        if (callback != null) {
            callback.onResult(success);
        }
    }

    public static HashMap<String, String> purchaseToMap(Purchase purchase) {
        // A null purchase gives an empty map. Only the first product id is stored, under two keys.
        // Order id, token, purchase time, auto-renew flag and package name are added as well, the
        // time and flag as strings.
        HashMap<String, String> map = new HashMap<>();
        if (purchase != null) {
            List<String> skus = purchase.getProducts();
            if (!skus.isEmpty()) {
                map.put("fb_iap_product_id", skus.get(0));
                map.put("sku", skus.get(0));
            }
            map.put("orderId", purchase.getOrderId());
            map.put("fb_iap_purchase_token", purchase.getPurchaseToken());
            map.put("fb_iap_purchase_time", String.valueOf(purchase.getPurchaseTime()));
            map.put("fb_iap_subs_auto_renewing", String.valueOf(purchase.isAutoRenewing()));
            map.put("fb_iap_package_name", purchase.getPackageName());
        }
        return map;
    }

    public static void disposeAll(HashSet<Disposable> subscriptions) {
        // Entries already disposed are skipped, and an exception from one dispose is printed
        // without stopping the rest. The set itself is not cleared.
        if (subscriptions != null && subscriptions.size() > 0) {
            for (Disposable disposable : subscriptions) {
                try {
                    if (!disposable.isDisposed()) {
                        disposable.dispose();
                    }
                } catch (Exception t) {
                    t.printStackTrace();
                }
            }
        }
    }

    public static void requestAnchorAccount(LifecycleTransformer pushTarget,
                                            String jid, ApiCallback apiCallback) {
        // targetJid is sent as a one-element array. The reply reaches apiCallback through
        // AnchorAccountCallback, either as the first entry's anchorAccount or as onFail("account
        // is null").
        ApiProvider.requestAccountService(pushTarget,
                RequestParams.create().put("targetJid", new String[]{jid}).put("action", AppConstants.TWO_VALUE)
                , new AnchorAccountCallback(apiCallback));
    }

    public static void requestFirstCall(ResultCallback callback, String rootId) {
        // Success is routed through CallbackDispatcher with the value 24. An error calls
        // callback.onResult(null), so callers must handle a null result.
        ConversationService.subscribe(ApiProvider.requestFirstCall(
                rootId),
                new CallbackDispatcher(callback, 24), e -> {
                    if (callback != null) {
                        callback.onResult(null);
                    }
                });
    }

    /**
     * 判断当前用户是否需要为当前表情包付费
     *
     * @param category 要判断的表情包
     * @return true 表示需要付费，false 表示已购买或无需付费
     */
    public static boolean needsPurchase(VCProto.MaterialCategory category) {
        // Checks in order: VIP users (role 1) never pay, a null category needs no purchase, and an
        // id found in purchasedEmojis is already owned. Otherwise any positive price requires
        // payment. Example: categoryId 7 with purchasedEmojis [3, 7] gives false, while [3] with
        // price 10 gives true.
        SessionManager manager = SessionManager.getInstance();
        VCProto.UserInfo info = manager.getUserInfo();
        boolean isVip = info != null && info.role == 1;
        if (isVip) {
            return false;
        }
        if (category == null) {
            return false;
        }
        VCProto.UserAccount account = AccountUtils.getInstance().getUserAccount();
        if (account != null && account.purchasedEmojis != null && account.purchasedEmojis.length > 0) {
            for (Integer id : account.purchasedEmojis) {
                if (category.categoryId == id) {
                    return false;
                }
            }
            return category.price > 0;
        }
        return category.price > 0;
    }

    public static void stopRingtone() {
        // Releases whatever player MediaPlayerHolder currently holds, including one started by
        // playRingtone.
        MediaPlayerHolder.getInstance().release();
    }

    public static FileMessage fillPropDetails(FileMessage msg) {
        // Copies title, icon URL and gem price of the prop whose id equals msg.name into
        // path, mimeType and size. Unmatched messages come back unchanged; the same object is
        // mutated and returned.
        if (msg == null) {
            return null;
        }
        // Uses getAllProps, so inactive props can match too.
        ArrayList<VCProto.VPBProp> allProps = getAllProps();
        for (VCProto.VPBProp prop : allProps) {
            if (TextUtils.equals(msg.name, prop.id)) {
                msg.path = prop.title;
                msg.mimeType = PropUtils.getIconUrl(prop);
                msg.size = prop.gemsPrice;
                break;
            }
        }
        return msg;
    }
}
