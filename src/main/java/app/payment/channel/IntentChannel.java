/*
 * Payment channel that pays through an external app launched by intent. pay checks the item and
 * either shows a confirmation or calls resolveChannel, which looks up apps through findIntentApps:
 * when pickPackage names one it opens IntentPaymentActivity directly, otherwise the UpiPayFragment
 * chooser opens, and when no app is found the first backup channel is tried. validateSku and
 * getBackupChannelKey inspect only backUpChannels[0], and fallbackToBackup assumes that entry
 * exists, so both its callers run validateSku first. The channel's extras feed the analytics
 * events of the chooser and backup paths.
 */
package app.payment.channel;

import java.util.Map;
import app.analytics.params.EventParams;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.lorvavan.chat.App;
import com.lorvavan.chat.base.VideoChatActivity;
import com.lorvavan.chat.module.billing.model.SkuItem;
import com.lorvavan.chat.module.billing.ui.intent.IntentPaymentActivity;
import com.lorvavan.chat.module.billing.ui.intent.UpiPayFragment;
import com.lorvavan.chat.module.billing.util.FlaggedValue;
import com.lorvavan.chat.protocol.nano.VCProto;

import app.analytics.AnalyticsEvents;
import app.billing.PaymentHost;
import app.billing.PaymentManager;
import callback.dispatch.CallbackDispatcher;

import java.util.ArrayList;

public final class IntentChannel extends BasePaymentChannel {

    public IntentChannel(Context context, PaymentHost host) {
        super(context, host);
    }

    @Override
    public BasePaymentChannel clone() {
        // The copy starts from this channel's config, extras and fragment manager;
        // fallbackToBackup clones registered channels before reconfiguring them.
        IntentChannel intentChannel = new IntentChannel(activityContext, host);
        intentChannel.setChannel(channel);
        intentChannel.extras.putAll(extras);
        intentChannel.fragmentManager = fragmentManager;
        return intentChannel;
    }

    @Override
    public String getChannelType() {
        return "INTENT";
    }

    @Override
    public FlaggedValue<String> validateSku(String sku) {
        if (channel == null) {
            return new FlaggedValue<>("Payment Channel null", false);
        }
        if (channel.backUpChannels == null) {
            return new FlaggedValue<>("Payment Channel null", false);
        }
        if (channel.backUpChannels.length < 1) {
            return new FlaggedValue<>("Backup Channel null or empty", false);
        }
        VCProto.PaymentChannel paymentChannel = channel.backUpChannels[0];
        if (paymentChannel == null) {
            return new FlaggedValue<>("Backup Channel item null", false);
        }
        if (TextUtils.isEmpty(paymentChannel.icon2)) {
            return new FlaggedValue<>("Backup Channel icon null", false);
        }
        if (paymentChannel.payInfos == null) {
            return new FlaggedValue<>("no payInfo config", false);
        }
        boolean found = false;
        for (VCProto.PayInfo payInfo : paymentChannel.payInfos) {
            // TextUtils.equals treats two nulls as equal, so a null sku matches a payInfo whose
            // sku is null; the first match ends the scan.
            if (TextUtils.equals(payInfo.sku, sku)) {
                found = true;
                break;
            }
        }
        if (found) {
            return new FlaggedValue<>("No Error", true);
        } else {
            return new FlaggedValue<>("sku mismatch", false);
        }
    }

    @Override
    public void clearState() {

    }

    @Override
    public void pay(Context context, SkuItem skuItem, CallbackDispatcher callbackDispatcher) {
        // An invalid item fails at once; a valid one goes through the confirmation dialog when
        // needed, whose IntentCallback is given the context, item and dispatcher.
        if (isValidItem(skuItem)) {
            if (needsConfirmation()) {
                showConfirmation(skuItem, new IntentCallback(this, context, skuItem, callbackDispatcher));
            } else {
                resolveChannel(context, skuItem, callbackDispatcher);
            }
        } else {
            failPayment(skuItem, "invalid skuItem", null);
        }
    }

    @Override
    public void resume() {
        super.resume();
    }

    @Override
    public void onBackupClick(SkuItem skuItem) {
        // A failed check returns silently, so nothing is logged and no fallback starts.
        FlaggedValue<String> validateResult = validateSku(skuItem.getProductId());
        if (!validateResult.flag) {
            return;
        }
        // A copy of extras, so adding sku here leaves the channel's own extras unchanged.
        Bundle params = new Bundle(extras);
        params.putString("sku", skuItem.getProductId());

        AnalyticsEvents.logSparePaymentLaunch(params, "click", getBackupChannelKey(), false);

        // No dispatcher is passed, so the backup channel pays with a null CallbackDispatcher.
        fallbackToBackup(skuItem, "click_backup", null);
    }

    public String getBackupChannelKey() {
        // Null when any link to the first backup channel is missing; otherwise channelName and
        // channelType joined by an underscore, e.g. "A" and "B" give "A_B".
        if (channel == null) {
            return null;
        }
        if (channel.backUpChannels == null) {
            return null;
        }

        if (channel.backUpChannels.length < 1) {
            return null;
        }

        VCProto.PaymentChannel paymentChannel = channel.backUpChannels[0];
        if (paymentChannel == null) {
            return null;
        }
        return paymentChannel.channelName + "_" + paymentChannel.channelType;
    }

    public boolean fallbackToBackup(SkuItem skuItem, String reason, CallbackDispatcher callbackDispatcher) {
        // Reads backUpChannels[0] without checks, so channel, the array and its first entry must
        // exist; both callers ensure this through validateSku.
        VCProto.PaymentChannel backupChannel = channel.backUpChannels[0];
        if (backupChannel == null) {
            return false;
        }

        boolean success = false;
        // do-while(false) serves as a block that each failed check leaves by break, reaching the
        // single return.
        do {
            if (host == null) {
                break;
            }

            // The host must be a PaymentManager; any other PaymentHost makes this cast throw
            // ClassCastException.
            PaymentManager paymentManager = (PaymentManager) host;

            // A backup whose type is GOOGLEPAY is refused and only logged.
            if (TextUtils.equals(backupChannel.channelType, "GOOGLEPAY")) {
                AnalyticsEvents.logPaymentChannelShowFailed("google pay not supported for fallback", null);
                break;
            }

            // Channels are looked up by type among the manager's registered ones and cloned, so
            // reconfiguring the backup does not alter the registered instance.
            BasePaymentChannel targetChannel = paymentManager.channels.get(backupChannel.channelType);
            if (targetChannel == null) {
                AnalyticsEvents.logPaymentChannelShowFailed("channel not found for fallback:" + backupChannel.channelType, null);
                break;
            }

            targetChannel = targetChannel.clone();

            if (backupChannel.payInfos == null) {
                AnalyticsEvents.logPaymentChannelShowFailed("payInfos null for fallback:" + backupChannel.channelType, null);
                break;
            }

            // Only the first payInfo whose sku equals the item's product id configures the clone,
            // giving it a display item, the backup config and a place in activeChannels; success
            // records that match.
            for (VCProto.PayInfo payInfo : backupChannel.payInfos) {
                if (!TextUtils.equals(payInfo.sku, skuItem.getProductId())) {
                    continue;
                }

                targetChannel.displayItem = PaymentManager.createDisplayItem(payInfo, backupChannel, skuItem, targetChannel.hashCode());
                targetChannel.setChannel(backupChannel);
                paymentManager.activeChannels.add(targetChannel);
                success = true;
                break;
            }

            // Set before pay, tagging the clone with why it was launched, such as click_backup or
            // resolve_fallback.
            targetChannel.reason = reason;
            targetChannel.pay(paymentManager.context, skuItem, callbackDispatcher);
        } while (false);

        return success;
    }

    public void resolveChannel(Context context, SkuItem skuItem, CallbackDispatcher callbackDispatcher) {
        ArrayList resolveInfos = findIntentApps(context);
        // A null or empty result from findIntentApps goes to the backup branch below.
        if (resolveInfos != null && !resolveInfos.isEmpty()) {
            reason = "resolve_success";
            String packageName = pickPackage(resolveInfos);
            // A non-empty package name is launched directly with autoLaunch true; otherwise the
            // user picks from the chooser.
            if (!TextUtils.isEmpty(packageName)) {
                startIntentActivity(packageName, skuItem, true);
            } else {
                // Falls back to the activity's own fragment manager when the context is a
                // VideoChatActivity, and keeps it in the field for later calls.
                if (fragmentManager == null && (activityContext instanceof VideoChatActivity)) {
                    fragmentManager = ((VideoChatActivity) activityContext).getSupportFragmentManager();
                }
                if (fragmentManager == null) {
                    failPayment(skuItem, "fragment manager null", null);
                    return;
                }
                // The chooser gets its own copy of the list along with this channel, the item and
                // the channel icon.
                UpiPayFragment.newInstance(new ArrayList<>(resolveInfos), this, skuItem, channel.icon, null).show(fragmentManager,
                        UpiPayFragment.class.getSimpleName());

                String productId = skuItem.getProductId();
                EventParams param = AnalyticsEvents.createBaseParams();
                param.putAll((Map<String, Object>) AnalyticsEvents.createBundleParams(extras));
                param.put("sku", productId);
                AnalyticsEvents.logEvent("event_payment_choose_app_page_show", param);
            }
        } else {
            // With no app found, the backup is tried only if validateSku passes, and the check's
            // outcome is logged first.
            FlaggedValue<String> validateResult = validateSku(skuItem.getProductId());

            Bundle params = new Bundle(extras);
            params.putString("sku", skuItem.getProductId());
            AnalyticsEvents.logSparePaymentShowResult(validateResult.flag, validateResult.value, params, getBackupChannelKey(), true);

            boolean success = validateResult.flag;
            if (success) {
                AnalyticsEvents.logSparePaymentLaunch(params, "not_installed_app", getBackupChannelKey(), true);
                success = fallbackToBackup(skuItem, "resolve_fallback", callbackDispatcher);
            }

            // Reached when validation failed or fallbackToBackup returned false; the toast appears
            // only when getErrorMessage gives non-empty text.
            if (!success) {
                String message = getErrorMessage();
                if (!TextUtils.isEmpty(message)) {
                    Toast.makeText(App.instance, message, Toast.LENGTH_SHORT).show();
                }
                AnalyticsEvents.logPaymentNotInstalled(extras, skuItem.getProductId());
            }
        }
    }

    public void startIntentActivity(String packageName, SkuItem skuItem, boolean autoLaunch) {
        // Defaults of 30 and 0 apply only when the channel or its intentConfig is missing;
        // otherwise both come from intentConfig.
        int timeout = 30;
        int startActivityType = 0;
        if (channel != null && channel.intentConfig != null) {
            timeout = channel.intentConfig.pendingTimeOut;
            startActivityType = channel.intentConfig.startActivityType;
        }

        Bundle bundle = createBundle(skuItem, packageName);

        String productId = skuItem.getProductId();
        EventParams param = AnalyticsEvents.createBaseParams();
        param.putAll((Map<String, Object>) AnalyticsEvents.createBundleParams(bundle));
        param.put("sku", productId);
        param.put("auto_launch", String.valueOf(autoLaunch));
        AnalyticsEvents.logEvent("event_payment_intent_page_show", param);

        // Added after the analytics params were built from the bundle, so the event gets
        // auto_launch only through the explicit put above.
        bundle.putString("auto_launch", String.valueOf(autoLaunch));
        int requestCode = IntentPaymentActivity.DEFAULT_CODE;
        Intent intent = new Intent(activityContext, IntentPaymentActivity.class);
        intent.putExtra("extra_data", bundle);
        intent.putExtra("pendingTimeOut", timeout);
        intent.putExtra("startType", startActivityType);
        // Started with plain startActivity; the bundle, timeout and start type travel as extras.
        activityContext.startActivity(intent);
    }
}
