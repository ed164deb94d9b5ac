/*
 * Main-info listener registered by PaymentChannelManager's constructor. Each non-null main info
 * zeroes the manager's last update time and requests channels, with no callback, for the currency
 * stored under "gp_currency".
 */
package payment;

import app.prefs.ConfigPreferences;
import app.session.MainInfoListener;

import com.lorvavan.chat.protocol.nano.VCProto;

/**
 * 收到主信息后刷新Channel信息
 */
public final class ChannelRefreshListener implements MainInfoListener {
    public final PaymentChannelManager manager;

    public ChannelRefreshListener(PaymentChannelManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onMainInfoChanged(VCProto.MainInfoResponse mainInfo) {
        PaymentChannelManager manager = this.manager;

        if (mainInfo != null) {
            manager.lastUpdateTime = 0L;
            manager.requestChannels(null,
                    ConfigPreferences.getInstance().readString("gp_currency"));
        }
    }
}
