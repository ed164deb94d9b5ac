/*
 * Reacts to each session main-info change by starting the billing connection on the main thread
 * and resuming a payment manager built on the application context. Repeated changes don't restart
 * a connection, because startConnection ignores calls while connecting or connected.
 */
package billing;

import android.os.Handler;
import android.os.Looper;

import com.lorvavan.chat.App;
import com.lorvavan.chat.protocol.nano.VCProto;

import app.billing.PaymentManager;

public final class MainInfoListener implements app.session.MainInfoListener {

    @Override
    public void onMainInfoChanged(VCProto.MainInfoResponse response) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                //connect billing service
                BillingHelper.getInstance().billingManager.startConnection();
            }
        });

        PaymentManager.Builder builder = PaymentManager.newBuilder();
        builder.context = App.instance;
        builder.build().onResume();
    }
}
