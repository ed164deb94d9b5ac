/*
 * Sends screens, events and purchases to a Facebook AppEventsLogger, created once for a lazily
 * built singleton. Each method builds a Bundle and calls the logger. Any exception is printed and
 * swallowed, so a logging failure never reaches the caller.
 */
package app.analytics2;

import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;
import com.lorvavan.chat.App;

import app.analytics.AnalyticsTracker;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.Map;

public final class FacebookAnalytics extends AnalyticsTracker {
    /**
     * Created by the first getInstance call. The App passed on later calls is ignored.
     */
    public static FacebookAnalytics instance;

    public final AppEventsLogger logger;

    public FacebookAnalytics(App app) {
        super(app);
        logger = AppEventsLogger.newLogger(app);
    }

    public static FacebookAnalytics getInstance(App app) {
        if (instance == null) {
            synchronized (FacebookAnalytics.class) {
                if (instance == null) {
                    instance = new FacebookAnalytics(app);
                }
            }
        }
        return instance;
    }

    @Override
    public void logScreen(String screenName) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("channel", "B1");
            bundle.putString("flavor", "ParaU_Pro");
            bundle.putString("version_code", String.valueOf(31));
            bundle.putString("version_name", "1.0.4736");
            logger.logEvent(screenName, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void logEventWithParams(String event, Map<String, Object> params) {
        try {
            logger.logEvent(event, toBundle(toStringMap(params)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void logValueEvent(double price, String currency, Map<String, Object> params) {
        try {
            // valueOf goes through the double's decimal string, so 4.99 becomes exactly 4.99
            // rather than its binary expansion.
            BigDecimal amount = BigDecimal.valueOf(price);
            // Throws for a null currency or a code that is not an ISO 4217 code. The purchase is
            // then not logged.
            Currency purchaseCurrency = Currency.getInstance(currency);
            Bundle bundle = toBundle(toStringMap(params));
            logger.logPurchase(amount, purchaseCurrency, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
