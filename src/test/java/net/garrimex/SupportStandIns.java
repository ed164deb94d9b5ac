package net.garrimex;

import static com.lorvavan.chat.StandIns.waitOnMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.parau.pro.videochat.R;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.ui.fragment.PayErrorDialogFragment;
import com.lorvavan.chat.module.billing.ui.intent.IntentPaymentActivity;
import org.robolectric.shadows.ShadowActivity;
import net.garrimex.ui.GarriMexActivity;

import app.garrimex.GarriMexManager;
import net.garrimex.init.GarriMexSupport;
import stubs.support.Mosquitto;
import stubs.support.StandInSupportServer;

/**
 * The support chat's stand-ins for one test: mosquitto and the support server on free ports of
 * 127.0.0.1, the app's support settings pointed at them, and the SDK set up again against them as
 * App's start-up does (the App is made before a rule runs).
 */
public final class SupportStandIns extends ExternalResource {
    public Mosquitto broker;
    public StandInSupportServer server;

    @Override
    protected void before() throws Exception {
        broker = Mosquitto.start(0);
        server = new StandInSupportServer(0, broker.port());
        server.start();
        System.setProperty("support.server", server.origin());
        System.setProperty("support.mqtt", "127.0.0.1:" + broker.port());
        GarriMexSupport.init(RuntimeEnvironment.getApplication(), GarriMexManager.apiKey, GarriMexManager.domainName, GarriMexManager.appId);
    }

    @Override
    protected void after() {
        System.clearProperty("support.server");
        System.clearProperty("support.mqtt");
        server.stop();
        broker.stop();
    }

    /**
     * The recharge-support entry: a UPI payment (IntentPaymentActivity with the extras IntentChannel
     * gives) creates its order, the user comes back from the UPI screen without paying, the order's
     * state shows failed on the payment result screen, and a tap on its "contact support" opens
     * the support screen.
     */
    public static ActivityController<GarriMexActivity> openFromRechargeSupport() throws InterruptedException {
        Bundle order = new Bundle();
        order.putString("sku", "coins_100");
        order.putString("channel_type", "INTENT");
        order.putString("channel_name", "upi");
        IntentPaymentActivity payment = Robolectric.buildActivity(IntentPaymentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), IntentPaymentActivity.class).putExtra("extra_data", order)
                        .putExtra("pendingTimeOut", 30).putExtra("startType", 0)).setup().get();
        ShadowActivity.IntentForResult[] upi = new ShadowActivity.IntentForResult[1];
        waitOnMainLooper(() -> (upi[0] = shadowOf(payment).getNextStartedActivityForResult()) != null);
        shadowOf(payment).receiveResult(upi[0].intent, Activity.RESULT_CANCELED, null);
        waitOnMainLooper(() -> payment.resultFragment != null && payment.resultFragment.getDialog() != null
                && payment.resultFragment.getDialog().isShowing());
        if (!"failed".equals(payment.resultFragment.resultStatus)) {
            throw new AssertionError("payment result " + payment.resultFragment.resultStatus);
        }
        payment.resultFragment.getDialog().findViewById(R.id.tv_custom_service).performClick();
        Intent next = com.lorvavan.chat.StandIns.nextStartedActivity(GarriMexActivity.class);
        if (next == null) {
            throw new AssertionError("support screen not started");
        }
        return Robolectric.buildActivity(GarriMexActivity.class, next).setup();
    }

    /**
     * Taps the pay-error dialog's "contact support" (the recharge-support entry) and opens the
     * support screen it starts.
     */
    public static GarriMexActivity openFromPayError() throws InterruptedException {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PayErrorDialogFragment payError = new PayErrorDialogFragment();
        payError.show(host.getSupportFragmentManager(), "pay_error");
        waitOnMainLooper(() -> payError.getView() != null);
        payError.getView().findViewById(R.id.tv_confirm).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError("support screen not started");
        }
        return Robolectric.buildActivity(GarriMexActivity.class, next).setup().get();
    }
}
