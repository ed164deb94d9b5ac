/*
 * Turns payment outcomes into local broadcasts on one action and lets receivers test them.
 * sendRechargeResult wraps a result bundle under "extra_bundle", and isRechargeSuccess reads its
 * "extra_result" back. registerReceiver and unregisterReceiver attach listeners such as
 * BillingTrackHelper's. reportPayment handles an incoming pay-info chat message: it broadcasts
 * success for Fortumo payments, refreshes account info and logs the payment details.
 */
package com.lorvavan.chat.module.billing.util;

import app.analytics.params.EventParams;
import app.analytics.params.EventParamsBuilder;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;

import com.lorvavan.chat.App;
import com.lorvavan.chat.module.billing.model.PaymentInfo;

import app.analytics.AnalyticsEvents;
import app.chat.model.BaseMessage;
import app.chat.message2.PayInfoMessage;
import app.session.SessionManager;

/**
 * Carries recharge results on the single action below through LocalBroadcastManager on the App instance.
 */
public final class RechargeBroadcaster {

    public static volatile RechargeBroadcaster instance;

    public static RechargeBroadcaster getInstance() {

        if (instance == null) {
            synchronized (RechargeBroadcaster.class) {
                if (instance == null) {
                    instance = new RechargeBroadcaster();
                }
            }
        }
        return instance;
    }

    public static void reportPayment(BaseMessage baseMessage) {
        // The message must be a PayInfoMessage; any other BaseMessage makes this cast throw
        // ClassCastException.
        PayInfoMessage payInfoMessage = ((PayInfoMessage) baseMessage);

        // A message with no pay type is ignored entirely: no broadcast, no account refresh and no
        // event.
        if (TextUtils.isEmpty(payInfoMessage.payType)) {
            return;
        }
        // Matched case-insensitively. The success broadcast carries only the result and message
        // keys, so it fails BillingTrackHelper's price check.
        if ("Fortumo".equalsIgnoreCase(payInfoMessage.payType)) {
            Bundle bundle = new Bundle();
            bundle.putString("extra_result", "success");
            bundle.putString("extra_msg", "success");
            getInstance().sendRechargeResult(bundle);
        }

        // Runs for every non-empty pay type, Fortumo or not.
        SessionManager.getInstance().requestAccountInfo(null);

        PaymentInfo fortumoEntity = new PaymentInfo(payInfoMessage.payInfoJson);
        EventParams<String, Object> eventParams = EventParamsBuilder.create("pay_type",
                payInfoMessage.payType, "pay_info", payInfoMessage.payInfoJson);
        eventParams.put("fortumo_product_id", fortumoEntity.sku);
        eventParams.put("payment_code", fortumoEntity.payment_code);
        eventParams.put("service_id", fortumoEntity.service_id);
        eventParams.put("user_id", fortumoEntity.user_id);
        eventParams.put("billing_type", fortumoEntity.billing_type);
        eventParams.put("price", fortumoEntity.price);
        try {
            // gems arrives as a string; a null or non-numeric value throws NumberFormatException,
            // which is swallowed so the event is still logged without "coins".
            eventParams.put("coins", Integer.parseInt(fortumoEntity.gems));
        } catch (NumberFormatException e) {
        }
        eventParams.put("country", fortumoEntity.country);
        eventParams.put("operator", fortumoEntity.operator);
        eventParams.put("msg_id", fortumoEntity.message_id);
        AnalyticsEvents.logEvent("event_report_receive_pay_confirm_message", eventParams);
    }

    public static boolean isRechargeSuccess(Intent intent) {
        BaseBundle bundle = intent.getBundleExtra("extra_bundle");
        // TextUtils.equals handles null, so a missing "extra_result" simply yields false.
        return bundle != null &&
                TextUtils.equals(bundle.getString("extra_result"),
                        "success");
    }

    public static void unregisterReceiver(BroadcastReceiver receiver) {
        if (receiver == null) {
            return;
        }
        try {
            LocalBroadcastManager.getInstance(App.instance).unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void registerReceiver(BroadcastReceiver receiver) {
        IntentFilter actionFilter = new IntentFilter();
        actionFilter.addAction("com.parau.pro.videochat.action_gpay_recharge_result");

        LocalBroadcastManager.getInstance(App.instance).registerReceiver(receiver, actionFilter);
    }

    public static void sendRechargeResult(Bundle extras) {
        Intent intent = new Intent("com.parau.pro.videochat.action_gpay_recharge_result");
        intent.putExtra("extra_bundle", extras);
        // Delivery reaches only receivers registered in this process through the same
        // LocalBroadcastManager, and happens asynchronously on the main thread.
        LocalBroadcastManager.getInstance(App.instance).sendBroadcast(intent);
    }
}
