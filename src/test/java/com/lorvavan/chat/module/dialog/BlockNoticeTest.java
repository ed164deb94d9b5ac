package com.lorvavan.chat.module.dialog;

import static com.lorvavan.chat.StandIns.nextStartedActivity;
import static com.lorvavan.chat.StandIns.waitOnMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.lorvavan.chat.StandIns;
import com.lorvavan.chat.module.home.HomeActivity;
import com.lorvavan.chat.module.splash.SplashActivity;
import com.parau.pro.videochat.R;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.xmpp.StandInXmppServer;

/**
 * The server blocks each account signing up (its own setting): a new visitor's start reaches home,
 * where the block notice shows the server's words and the time left.
 */
@RunWith(RobolectricTestRunner.class)
public class BlockNoticeTest {

    @Rule
    public final StandIns.Server server = new StandIns.Server();

    @Test
    public void blockedAccountMeetsTheNotice() throws Exception {
        server.server.misc.setBlock(3600, "Account blocked", "Broke the rules");
        StandInXmppServer xmpp = StandIns.xmppServer();
        try {
            Robolectric.buildActivity(SplashActivity.class).setup();
            AtomicReference<Intent> next = new AtomicReference<>();
            waitOnMainLooper(() -> next.updateAndGet(i -> i != null ? i : nextStartedActivity(HomeActivity.class)) != null);
            Robolectric.buildActivity(HomeActivity.class, next.get()).setup();
            waitOnMainLooper(() -> DialogManager.getInstance().dialog != null);

            Dialog dialog = DialogManager.getInstance().dialog.dialog;
            assertTrue(dialog.isShowing());
            assertEquals("Account blocked", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
            assertEquals("Broke the rules", ((TextView) dialog.findViewById(R.id.tv_text)).getText().toString());
            TextView left = dialog.findViewById(R.id.tv_time);
            waitOnMainLooper(() -> left.getText().length() > 0); // the count-down's first tick
            assertTrue(left.getText().toString(), left.getText().toString().matches("Blocked for 00:59:5\\d"));
        } finally {
            StandIns.stopXmpp(xmpp);
        }
    }
}
