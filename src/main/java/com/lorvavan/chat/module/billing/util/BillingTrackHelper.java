/*
 * Listens for recharge result broadcasts and, for successful ones that carry a price, logs
 * purchase analytics. The constructor registers the receiver, which copies the result bundle into
 * log parameters and always logs "event_purchase"; a separate value event is sent only when the
 * session's main info allows it.
 */
package com.lorvavan.chat.module.billing.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import app.analytics.AnalyticsEvents;
import app.prefs.ConfigPreferences;
import app.session.SessionManager;

import com.lorvavan.chat.protocol.nano.VCProto;

import java.util.HashMap;

public final class BillingTrackHelper {

    public final BroadcastReceiver rechargeReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (intent == null || TextUtils.isEmpty(intent.getAction())) {
                return;
            }

            if (RechargeBroadcaster.getInstance().isRechargeSuccess(intent)) {
                String action = intent.getAction();
                Bundle bundle = intent.getBundleExtra("extra_bundle");

                if (bundle != null && bundle.containsKey(
                        "extra_price_micros")) {
                    HashMap<String, Object> logParams = new HashMap<>();
                    for (String key : bundle.keySet()) {
                        if (!TextUtils.equals(key, "extra_data")) {
                            // Every key except "extra_data" is copied; null values are logged as
                            // the string "null".
                            logParams.put(key, bundle.get(key) == null ? "null" : bundle.get(key));
                        }
                    }
                    double priceMicros = bundle.getDouble("extra_price_micros");
                    float discount = bundle.getFloat("extra_log_discount");
                    // A missing discount reads as 0 and NaN also fails the test, so both fall back
                    // to 1. Example: price 4990000 with discount 0.8 gives amount 3992000; with no
                    // discount it stays 4990000.
                    if (!(discount > 0F)) {
                        discount = 1F;
                    }
                    double amount = priceMicros * discount;
                    String currencyCode = bundle.getString("currency");
                    VCProto.MainInfoResponse mainInfo =
                            SessionManager.getInstance().getMainInfo();
                    // Needs main info with logOtherPurchase set and parameters that are not
                    // blacklisted; when logPurchaseType is 1 the value event fires only until the
                    // "has_record_facebook_billing" flag is saved, so just once.
                    boolean logPurchase =
                            (mainInfo != null && mainInfo.logOtherPurchase) &&
                            !AnalyticsEvents.isLogPurchaseBlacklisted(logParams, mainInfo) &&
                                    (mainInfo.logPurchaseType != 1 ||
                                            !ConfigPreferences.getInstance().readBoolean(
                                                    "has_record_facebook_billing"));
                    if (logPurchase) {
                        ConfigPreferences.getInstance().saveBoolean(
                                "has_record_facebook_billing", true);
                        AnalyticsEvents.getEventTracker().notifyValueEvent(amount, currencyCode, logParams);
                    }

                    // Puts price and currency back explicitly, overwriting any copied values, so
                    // the purchase event carries them as read from the bundle.
                    logParams.put("extra_price_micros", bundle.getDouble("extra_price_micros"));
                    logParams.put("currency", bundle.getString("currency"));
                    AnalyticsEvents.logEvent("event_purchase", logParams);
                }
            }
        }
    };

    public BillingTrackHelper() {
        RechargeBroadcaster.getInstance().registerReceiver(rechargeReceiver);
    }

}
