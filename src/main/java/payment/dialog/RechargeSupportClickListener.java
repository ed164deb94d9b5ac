/*
 * Calls GarriMexManager.showPrivateChat with the current session JID, an empty string and
 * "recharge_support" on each tap.
 */
package payment.dialog;

import android.view.View;

import app.garrimex.GarriMexManager;
import app.session.SessionManager;

public final class RechargeSupportClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        GarriMexManager.showPrivateChat(SessionManager.getCurrentJid(), "", "recharge_support");
    }
}
