/*
 * Reports only purchases to Firebase Analytics; the screen and generic event methods do nothing.
 * logValueEvent turns the params into a Bundle, adds transaction_id, value and currency, drops
 * over-long entries from a copy, and logs a "purchase" event.
 */
package app.analytics2;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.lorvavan.chat.App;

import app.analytics.AnalyticsTracker;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class FirebaseTracker extends AnalyticsTracker {

    public static volatile FirebaseTracker instance;

    public FirebaseTracker(App app) {
        super(app);
    }

    public static FirebaseTracker getInstance(App app) {
        if (instance != null) {
            return instance;
        }
        synchronized (FirebaseTracker.class) {
            if (instance == null) {
                instance = new FirebaseTracker(app);
            }
        }
        return instance;
    }

    @Override
    public void logScreen(String screenName) {
    }

    @Override
    public void logEventWithParams(String event, Map<String, Object> params) {
    }

    @Override
    public void logValueEvent(double price, String currency, Map<String, Object> params) {
        Bundle bundle;
        // With null or empty params, the bundle holds only value and currency, with no
        // transaction_id.
        if (params == null || params.isEmpty()) {
            bundle = new Bundle();
        } else {
            bundle = toBundle(toStringMap(params));
            try {
                // Prefers "orderId" and falls back to "extra_order_id". If neither is non-empty,
                // the literal text "null" is sent. A non-String value throws ClassCastException,
                // which is swallowed, leaving transaction_id out.
                String orderId = (String) params.get("orderId");
                if (TextUtils.isEmpty(orderId)) {
                    orderId = (String) params.get("extra_order_id");
                }
                bundle.putString("transaction_id", !TextUtils.isEmpty(orderId) ? orderId : "null");
            } catch (Exception ignored) {
            }
        }

        bundle.putDouble(FirebaseAnalytics.Param.VALUE, price);
        bundle.putString(FirebaseAnalytics.Param.CURRENCY, currency);
        FirebaseAnalytics instance = FirebaseAnalytics.getInstance(App.instance);
        Set keySet = bundle.keySet();
        // Removals go to a copy while the original's key set is iterated, so the set being walked
        // never changes mid-loop.
        Bundle bundle2 = new Bundle(bundle);
        Iterator it = keySet.iterator();
        while (it.hasNext()) {
            String key = (String) it.next();
            // Drops any key of 40 or more characters and any value whose string form is 100 or
            // more characters. For example, a 39-character key stays and a 40-character key goes.
            // The check also applies to value and currency.
            if (key.length() >= 40 || String.valueOf(bundle.get(key)).length() >= 100) {
                bundle2.remove(key);
            }
        }
        instance.logEvent("purchase", bundle2);
    }
}
