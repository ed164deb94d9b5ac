package net.garrimex.ui;

import static com.lorvavan.chat.StandIns.signInAsVisitor;
import static com.lorvavan.chat.StandIns.waitOnMainLooper;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.RatingBar;

import com.lorvavan.chat.StandIns;
import com.parau.pro.videochat.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.session.SessionManager;
import net.garrimex.SupportStandIns;
import net.garrimex.core.net.mqtt.config.MqttConfig;

/**
 * Evaluation: when the support side ends the conversation the chat asks for a rating; the stars
 * and "submit" the user gives reach the support server over MQTT.
 */
@RunWith(RobolectricTestRunner.class)
public class SupportEvaluateTest {

    @Rule
    public final StandIns.Server api = new StandIns.Server();
    @Rule
    public final SupportStandIns support = new SupportStandIns();

    @Test
    public void rateTheConversation() throws Exception {
        signInAsVisitor(api.origin());
        // The key under which the support server keeps this conversation and its ratings.
        String uid = SessionManager.getCurrentJid() + "_recharge_support";
        GarriMexActivity screen = SupportStandIns.openFromPayError();
        // Waiting for the MQTT connection as well gives the close sent next a connected client to
        // reach.
        waitOnMainLooper(() -> SupportChatTest.chat(screen) != null && MqttConfig.getInstance().isConnected());

        support.server.closeConversation(uid);
        // The rating dialog is found as Robolectric's latest dialog, so any dialog shown after it
        // would be picked instead.
        waitOnMainLooper(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog rate = ShadowDialog.getLatestDialog();
        ((RatingBar) rate.findViewById(R.id.garrimex_rating_bar)).setRating(4f);
        rate.findViewById(R.id.garrimex_btn_finish).performClick();

        waitOnMainLooper(() -> !support.server.ratings(uid).isEmpty());
        // The 4f set on the RatingBar must arrive as the integer 4 under "rate".
        assertEquals(4, support.server.ratings(uid).get(0).getIntValue("rate"));
    }
}
