package app.payment.channel;

import android.content.Context;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import com.lorvavan.chat.App;
import com.lorvavan.chat.module.api.ApiProvider;
import com.lorvavan.chat.module.billing.model.SkuItem;
import com.lorvavan.chat.module.billing.ui.intent.ChannelDisplayItem;
import com.lorvavan.chat.module.billing.util.FlaggedValue;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.parau.pro.videochat.R;

import java.util.ArrayList;
import java.util.List;

import app.analytics.AnalyticsEvents;
import app.billing.PaymentHost;
import callback.dispatch.CallbackDispatcher;
import payment.PaymentAppResolver;
import payment.PaymentLaunchHelper;

/**
 * One way to pay for a sku (Google Pay, browser, external app, web view). PaymentManager keeps one
 * registered instance per channel type and pays through clones that carry the server's channel,
 * the picker's display item and the caller's extras.
 */
public abstract class BasePaymentChannel {

    /**
     * Answer of a confirmation: retry runs the payment, dismiss drops it.
     */
    public interface DismissListener {
        void onRetry();

        void onDismiss();
    }

    /** What an order query reports: "success" or "failed", and the server's pay status. */
    public static final class OrderResult {
        public final String code;
        public final String reason;

        public OrderResult(String code, String reason) {
            this.code = code;
            this.reason = reason;
        }
    }

    public interface OrderCallback {
        void onResult(OrderResult result, Bundle extras);
    }

    public interface OrderFailure {
        void onFailed(OrderResult result);
    }

    public interface StatusCallback {
        void onStatus(String result, String msg, VCProto.OrderDetail orderDetail);
    }

    public final Context activityContext;
    public final PaymentHost host;
    public final Bundle extras = new Bundle();
    public VCProto.PaymentChannel channel;
    public FragmentManager fragmentManager;
    public ChannelDisplayItem displayItem;
    public String reason;
    /** The confirmation waiting for the confirm tap (launch). */
    public DismissListener pendingConfirmation;
    /** The sku a picker chose this channel for: the confirm tap pays it. */
    public SkuItem pickedSku;

    public BasePaymentChannel(Context context, PaymentHost host) {
        this.activityContext = context;
        this.host = host;
    }

    @Override
    public abstract BasePaymentChannel clone();

    public abstract String getChannelType();

    public abstract void clearState();

    public abstract void pay(Context context, SkuItem skuItem, CallbackDispatcher callbackDispatcher);

    public void setChannel(VCProto.PaymentChannel channel) {
        this.channel = channel;
    }

    /**
     * Only channels with a backup (IntentChannel) can offer one; the rest report none.
     */
    public FlaggedValue<String> validateSku(String sku) {
        return new FlaggedValue<>("no backup channel", false);
    }

    public void onBackupClick(SkuItem skuItem) {
    }

    public void resume() {
        pendingConfirmation = null;
    }

    public void onResume() {
    }

    public boolean isValidItem(SkuItem skuItem) {
        return skuItem != null && !TextUtils.isEmpty(skuItem.getProductId());
    }

    /**
     * A confirmation is needed while an earlier one is still waiting for its tap.
     */
    public boolean needsConfirmation() {
        return pendingConfirmation != null;
    }

    public void showConfirmation(SkuItem skuItem, DismissListener listener) {
        DismissListener previous = pendingConfirmation;
        pendingConfirmation = listener;
        if (previous != null) {
            previous.onDismiss();
        }
    }

    /**
     * The confirm tap: runs the waiting confirmation once, else pays the picked sku.
     */
    public void launch() {
        DismissListener listener = pendingConfirmation;
        pendingConfirmation = null;
        if (listener != null) {
            listener.onRetry();
        } else if (pickedSku != null) {
            pay(activityContext, pickedSku, null);
        }
    }

    public void failPayment(SkuItem skuItem, String message, String detail) {
        AnalyticsEvents.logPaymentChannelShowFailed(message, detail);
    }

    /**
     * Package names of the installed apps that answer the channel's intent config.
     */
    public ArrayList<String> findIntentApps(Context context) {
        ArrayList<String> packages = new ArrayList<>();
        if (channel == null) {
            return packages;
        }
        List<?> resolved = PaymentAppResolver.queryIntentActivities(context, channel);
        if (resolved == null) {
            return packages;
        }
        for (Object item : resolved) {
            if (item instanceof ResolveInfo) {
                ResolveInfo info = (ResolveInfo) item;
                if (info.activityInfo != null) {
                    packages.add(info.activityInfo.packageName);
                }
            } else if (item instanceof String) {
                packages.add((String) item);
            }
        }
        return packages;
    }

    /**
     * A single app is launched directly; with several the user picks (null).
     */
    public String pickPackage(ArrayList packages) {
        return packages != null && packages.size() == 1 ? (String) packages.get(0) : null;
    }

    public String getErrorMessage() {
        return App.instance.getString(R.string.payment_unavailable);
    }

    /**
     * The caller's extras plus the sku, the channel and the chosen package (if any).
     */
    public Bundle createBundle(SkuItem skuItem, String packageName) {
        Bundle bundle = new Bundle(extras);
        if (skuItem != null) {
            bundle.putString("sku", skuItem.getProductId());
        }
        if (channel != null) {
            bundle.putString("channel_name", channel.channelName);
            bundle.putString("channel_type", channel.channelType);
        }
        if (!TextUtils.isEmpty(packageName)) {
            bundle.putString("package_name", packageName);
        }
        return bundle;
    }

    /**
     * The order (extras' orderId, channel and result code) as a confirm request, answered on the
     * main thread.
     */
    public static Observable<VCProto.PaymentVerifyResponse> verifyOrder(Bundle extras) {
        return ApiProvider.requestPaymentVerify(PaymentLaunchHelper.buildRequest(extras)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static boolean isPaid(VCProto.PaymentVerifyResponse response) {
        return response != null && response.status == 1 && TextUtils.equals(response.payStatus, "TXN_SUCCESS");
    }

    public static Disposable queryOrder(Bundle extras, OrderCallback callback, OrderFailure failure) {
        return verifyOrder(extras).subscribe(response -> {
            if (isPaid(response)) {
                callback.onResult(new OrderResult("success", response.payStatus), extras);
            } else {
                failure.onFailed(new OrderResult("failed", response == null ? null : response.payStatus));
            }
        }, error -> failure.onFailed(new OrderResult("failed", error.toString())));
    }

    public static Disposable queryOrderStatus(Bundle extras, StatusCallback callback, Consumer<Throwable> onError) {
        return verifyOrder(extras).subscribe(response -> callback.onStatus(isPaid(response) ? "success" : "failed",
                response.payStatus, response.orderDetail), onError);
    }

    public static Disposable queryOrderStatus(Bundle extras, Consumer<? super VCProto.PaymentVerifyResponse> onResult, Action onError) {
        return verifyOrder(extras).subscribe(onResult, error -> onError.run());
    }
}
