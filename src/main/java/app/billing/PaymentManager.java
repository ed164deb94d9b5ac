/*
 * Chooses and launches a payment channel for a sku. The constructor registers four channel
 * prototypes keyed by channel type, resets them, and asks the shared PaymentChannelManager for the
 * server's channel list. startPayment goes straight to Google Pay when third-party payment is off
 * for the sku type. When the list is missing or invalid, it shows a cancellable loading dialog and
 * retries after a reload. Otherwise it clones each listed channel that can sell the sku and either
 * launches the single match or opens a picker. dismissDialog and release tear down subscriptions,
 * the dialog and the loader's requests, and release also completes the subject.
 */
package app.billing;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.android.schedulers.AndroidSchedulers;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.lorvavan.chat.module.billing.model.SkuItem;
import com.lorvavan.chat.module.billing.ui.intent.ChannelDisplayItem;
import com.lorvavan.chat.module.billing.ui.intent.ChannelPickerDialog;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.ui.widgets.BillingProgressDialog;
import com.lorvavan.chat.utility.UIHelper;
import com.parau.pro.videochat.R;

import java.util.ArrayList;
import java.util.Iterator;

import app.analytics.AnalyticsEvents;
import app.payment.channel.BasePaymentChannel;
import app.payment.channel.BrowserChannel;
import app.payment.channel.GooglePayChannel;
import app.payment.channel.IntentChannel;
import app.payment.channel.WebViewChannel;
import payment.PaymentChannelManager;
import app.prefs.ConfigPreferences;
import app.billing2.BillingProductType;
import app.session.SessionManager;
import story.StoryArguments;

public final class PaymentManager implements PaymentHost {
    /**
     * Collects the constructor inputs. extras are copied into each channel only when they are set.
     */
    public static final class Builder {
        public Context context;
        public PurchaseCallback listener;
        public FragmentManager fragmentManager;
        public StoryArguments extras;

        public final PaymentManager build() {
            return new PaymentManager(this);
        }
    }

    /**
     * Event pushed through subject. Type 1 with a sku means the channel list was reloaded for that
     * sku; the default type 0 is ignored by the retry filter.
     */
    public static final class ChannelSelection {
        public int type = 0;
        public SkuItem sku = null;
    }

    /**
     * Clones created by startPayment. They accumulate across calls until release resumes and
     * clears them.
     */
    public final ArrayList<BasePaymentChannel> activeChannels = new ArrayList<>();
    /**
     * Prototype channels keyed by the server's channelType strings. startPayment works on clones
     * of them.
     */
    public final ArrayMap<String, BasePaymentChannel> channels = new ArrayMap<>();
    public PaymentChannelManager channelLoader;
    public Context context;
    /**
     * Pending retry subscriptions, emptied by dismissDialog and by CancelListener.
     */
    public final ArrayList<Disposable> disposables = new ArrayList<>();
    public final FragmentManager fragmentManager;
    /**
     * Created lazily on the first invalid channel list and reset to null by dismissDialog, so a
     * later failure builds a fresh dialog.
     */
    public BillingProgressDialog loadingDialog;
    public SkuItem selectedSku;
    /**
     * Carries reload events from PaymentCallback to the retry subscription until release completes
     * it.
     */
    public final PublishSubject<ChannelSelection> subject = PublishSubject.create();

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Copies the builder's story bundle into the channel's extras, which are logged to analytics
     * on a direct launch. A null extras leaves the channel untouched.
     */
    public static void copyExtras(BasePaymentChannel basePaymentChannel, Builder builder) {
        StoryArguments storyArguments = builder.extras;
        if (storyArguments != null) {
            basePaymentChannel.extras.putAll(storyArguments.bundle);
        }
    }

    public PaymentManager(Builder builder) {
        this.context = builder.context;
        PurchaseCallback purchaseCallback = builder.listener;
        this.fragmentManager = builder.fragmentManager;
        // Only the Google Pay channel is handed the purchase callback.
        GooglePayChannel googlePayChannel = new GooglePayChannel(this.context, this, purchaseCallback, this);
        copyExtras(googlePayChannel, builder);
        this.channels.put("GOOGLEPAY", googlePayChannel);
        BrowserChannel browserChannel = new BrowserChannel(this.context, this);
        copyExtras(browserChannel, builder);
        this.channels.put("BROWSER", browserChannel);
        IntentChannel intentChannel = new IntentChannel(this.context, this);
        copyExtras(intentChannel, builder);
        this.channels.put("INTENT", intentChannel);
        WebViewChannel webViewChannel = new WebViewChannel(this.context, this);
        copyExtras(webViewChannel, builder);
        this.channels.put("WEBVIEW", webViewChannel);
        // Resets each registered channel before any payment starts.
        for (String str : this.channels.keySet()) {
            BasePaymentChannel basePaymentChannel = this.channels.get(str);
            if (basePaymentChannel != null) {
                basePaymentChannel.clearState();
            }
        }
        this.channelLoader = PaymentChannelManager.getInstance();
        PaymentChannelManager paymentChannelManager = this.channelLoader;
        // Starts loading the channel list early, with no callback, so startPayment may find
        // channelsResponse already filled. The currency comes from the stored gp_currency
        // preference.
        paymentChannelManager.requestChannels(null, ConfigPreferences.getInstance().readString("gp_currency"));
        this.subject.subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Remembers the sku, then takes one of four paths: Google Pay directly, wait and retry, a
     * single direct launch, or the picker. Example: an INAPP sku whose cached main info has
     * thirdPartyPayment false goes to payWithGooglePay with reason "channel disabled".
     */
    public final void startPayment(SkuItem skuItem) {
        boolean z;
        this.selectedSku = skuItem;
        boolean z2 = true;
        // Third-party channels are enabled per sku type by flags in the cached main info. A
        // missing cache counts as disabled, and any other sku type is logged and disabled.
        if (skuItem.getType() == BillingProductType.INAPP) {
            VCProto.MainInfoResponse cachedMainInfo = SessionManager.getInstance().mainInfoCache;
            z = cachedMainInfo != null && cachedMainInfo.thirdPartyPayment;
        } else if (skuItem.getType() == BillingProductType.SUBS) {
            VCProto.MainInfoResponse cachedMainInfo2 = SessionManager.getInstance().mainInfoCache;
            z = cachedMainInfo2 != null && cachedMainInfo2.tpSubscribeEnable;
        } else {
            AnalyticsEvents.logPaymentChannelShowFailed("SkuEnable Error", "unknown skutype:" + skuItem.getType());
            z = false;
        }
        if (!z) {
            AnalyticsEvents.logPaymentChannelShowFailed("channel disabled", skuItem.getProductId());
            payWithGooglePay(skuItem, "channel disabled");
            return;
        }
        VCProto.PaymentChannelsV2Response paymentChannelsV2Response = this.channelLoader.channelsResponse;
        // Only status 1 counts as a usable list; null or any other status triggers a reload.
        if (paymentChannelsV2Response == null || paymentChannelsV2Response.status != 1) {
            z2 = false;
        }
        if (!z2) {
            AnalyticsEvents.logPaymentChannelShowFailed("invalidPaymentChannel", null);
            // The dialog and its cancel listener are built once and reused while loadingDialog
            // stays set.
            if (this.loadingDialog == null) {
                this.loadingDialog = new BillingProgressDialog(this.context);
                CancelListener cancelListener = new CancelListener(this);
                Dialog newDialog = this.loadingDialog.dialog;
                if (newDialog != null) {
                    newDialog.setOnCancelListener(cancelListener);
                }
            }
            BillingProgressDialog progressDialog = this.loadingDialog;
            Dialog dialog = progressDialog.dialog;
            if (dialog != null) {
                try {
                    // An already visible dialog is not shown again, so repeated retries do not
                    // stack dialogs.
                    if (!dialog.isShowing()) {
                        dialog.setCancelable(true);
                        dialog.show();
                        progressDialog.adjustWindow();
                    }
                } catch (Exception unused) {
                }
            }
            // Retry once the channel list has been reloaded
            this.disposables.add(this.subject.filter(selection -> selection.type == 1).observeOn(AndroidSchedulers.mainThread()).onTerminateDetach().subscribe(selection -> {
                // A reload event closes the dialog, which also disposes this subscription, and
                // reruns startPayment with the same sku. If the list is still invalid, the cycle
                // repeats with a new dialog.
                dismissDialog();
                startPayment(skuItem);
            }, error -> {
            }, Functions.EMPTY_ACTION));
            // PaymentCallback kind 0 emits the type 1 event when the loader reports back.
            this.channelLoader.requestChannels(new PaymentCallback(0, this, skuItem), ConfigPreferences.getInstance().readString("gp_currency"));
            return;
        }
        ArrayList arrayList = new ArrayList();
        VCProto.PaymentChannelsV2Response channelsResponse = this.channelLoader.channelsResponse;
        if (channelsResponse != null && channelsResponse.status == 1) {
            for (VCProto.PaymentChannel paymentChannel : channelsResponse.channels) {
                // Server channels whose type has no registered prototype are skipped.
                BasePaymentChannel basePaymentChannel = this.channels.get(paymentChannel.channelType);
                if (basePaymentChannel != null) {
                    // The display item and channel are set on the clone, not on the registered
                    // prototype.
                    BasePaymentChannel clone = basePaymentChannel.clone();
                    // Google Pay is offered for any sku without a price entry, so its row carries
                    // no bonus coins.
                    if (TextUtils.equals(clone.getChannelType(), "GOOGLEPAY")) {
                        clone.displayItem = createDisplayItem(null, paymentChannel, skuItem, clone.hashCode());
                        clone.setChannel(paymentChannel);
                        arrayList.add(clone);
                        this.activeChannels.add(clone);
                    } else {
                        VCProto.PayInfo[] payInfoArr = paymentChannel.payInfos;
                        if (payInfoArr != null) {
                            int length = payInfoArr.length;
                            int i = 0;
                            while (true) {
                                if (i >= length) {
                                    break;
                                }
                                VCProto.PayInfo payInfo = payInfoArr[i];
                                // Other channels qualify only if one of their payInfos names this
                                // sku's product id. The first matching entry supplies the display
                                // item.
                                if (TextUtils.equals(payInfo.sku, skuItem.getProductId())) {
                                    clone.displayItem = createDisplayItem(payInfo, paymentChannel, skuItem, clone.hashCode());
                                    clone.setChannel(paymentChannel);
                                    arrayList.add(clone);
                                    this.activeChannels.add(clone);
                                    break;
                                }
                                i++;
                            }
                        }
                    }
                }
            }
        }
        // No channel qualified, for example when the server lists only BROWSER without this sku,
        // so Google Pay is launched directly.
        if (arrayList.isEmpty()) {
            payWithGooglePay(skuItem, "no availableChannels");
            return;
        }
        VCProto.PaymentChannel firstChannel = ((BasePaymentChannel) arrayList.get(0)).channel;
        // The picker appears when there are several candidates, or when the single candidate has
        // displayMode 1. For example, one WEBVIEW match with displayMode 0 launches directly.
        boolean z3 = arrayList.size() > 1 || (firstChannel != null && firstChannel.displayMode == 1);
        if (z3) {
            int style = ChannelPickerDialog.DEFAULT_CODE;
            Bundle bundle = new Bundle();
            ChannelPickerDialog channelPickerDialog = new ChannelPickerDialog();
            channelPickerDialog.setArguments(bundle);
            channelPickerDialog.channels = arrayList;
            channelPickerDialog.skuItem = skuItem;
            channelPickerDialog.show(this.fragmentManager, ChannelPickerDialog.class.getSimpleName());
            return;
        }
        // The single candidate is given the fragment manager before pay is called.
        BasePaymentChannel basePaymentChannel2 = (BasePaymentChannel) arrayList.get(0);
        basePaymentChannel2.fragmentManager = this.fragmentManager;
        basePaymentChannel2.pay(this.context, skuItem, null);
        AnalyticsEvents.logDirectLaunchPayment(skuItem.getProductId(), "displaymode 0", basePaymentChannel2.extras);
    }

    /**
     * Builds a picker row. The channel type maps to a code in which Google Pay is 0, so Google Pay
     * gets one icon resource and every other type, unknown ones (-1) included, gets the other.
     */
    public static ChannelDisplayItem createDisplayItem(VCProto.PayInfo payInfo, VCProto.PaymentChannel paymentChannel, SkuItem skuItem, int i) {
        ChannelDisplayItem channelDisplayItem = new ChannelDisplayItem();
        int i2;
        switch (paymentChannel.channelType) {
            case "INTENT":
                i2 = 2;
                break;
            case "GOOGLEPAY":
                i2 = 0;
                break;
            case "BROWSER":
                i2 = 1;
                break;
            case "WEBVIEW":
                i2 = 3;
                break;
            default:
                i2 = -1;
                break;
        }
        channelDisplayItem.iconRes = i2 != 0 ? 2131232153 : 2131231852;
        channelDisplayItem.iconUrl = paymentChannel.icon;
        channelDisplayItem.name = paymentChannel.description;
        if (payInfo != null) {
            // Bonus is the price entry's coin count minus the sku's base count; for example, 120
            // and 100 give 20. Without a price entry the field is left as it was.
            channelDisplayItem.bonusCoins = payInfo.counts - skuItem.getCounts();
        }
        // The row id is the clone's hash code, which ties the row to that channel instance.
        channelDisplayItem.id = i;
        return channelDisplayItem;
    }

    /**
     * Launches the registered Google Pay prototype and logs the reason. If it is absent, showError
     * logs the failure and may show a toast.
     */
    public final void payWithGooglePay(SkuItem skuItem, String str) {
        BasePaymentChannel basePaymentChannel = this.channels.get("GOOGLEPAY");
        if (basePaymentChannel != null) {
            basePaymentChannel.pay(this.context, skuItem, null);
            AnalyticsEvents.logDirectLaunchPayment(skuItem.getProductId(), str, basePaymentChannel.extras);
            return;
        }
        showError("googlePay not found", null);
    }

    public final void showError(final String str, String str2) {
        AnalyticsEvents.logPaymentChannelShowFailed(str, str2);
        // The toast appears only when the context is a still valid activity; the failure is logged
        // either way.
        if ((this.context instanceof Activity) && UIHelper.isValidActivity(this.context)) {
            UIHelper.showToast(this.context.getResources().getString(R.string.payment_unavailable));
        }
    }

    /**
     * Disposes pending retries before closing the dialog. The dialog is dropped even if isShowing
     * or dismiss throws.
     */
    public final void dismissDialog() {
        Iterator it = this.disposables.iterator();
        while (it.hasNext()) {
            ((Disposable) it.next()).dispose();
        }
        this.disposables.clear();
        if (this.loadingDialog != null) {
            AlertDialog dialog = this.loadingDialog.dialog;
            if (dialog != null) {
                try {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } catch (Exception unused) {
                }
            }
        }
        this.loadingDialog = null;
    }

    /**
     * Calls resume on both prototypes and clones, drops the clones and the context, disposes both
     * of the loader's disposables, then closes the dialog.
     */
    public final void release() {
        for (String str : this.channels.keySet()) {
            BasePaymentChannel basePaymentChannel = this.channels.get(str);
            if (basePaymentChannel != null) {
                basePaymentChannel.resume();
            }
        }
        Iterator it = this.activeChannels.iterator();
        while (it.hasNext()) {
            ((BasePaymentChannel) it.next()).resume();
        }
        this.activeChannels.clear();
        this.context = null;
        PaymentChannelManager paymentChannelManager = this.channelLoader;
        if (paymentChannelManager.requestDisposable != null) {
            paymentChannelManager.requestDisposable.dispose();
            paymentChannelManager.requestDisposable = null;
        }
        if (paymentChannelManager.installAppsDisposable != null) {
            paymentChannelManager.installAppsDisposable.dispose();
            paymentChannelManager.installAppsDisposable = null;
        }
        dismissDialog();
        // After completion, a late PaymentCallback only dismisses the dialog instead of emitting a
        // retry event.
        this.subject.onComplete();
    }

    /**
     * Forwards resume to the registered prototypes only; clones in activeChannels are not called.
     */
    public final void onResume() {
        for (String str : this.channels.keySet()) {
            BasePaymentChannel basePaymentChannel = this.channels.get(str);
            if (basePaymentChannel != null) {
                basePaymentChannel.onResume();
            }
        }
    }
}
