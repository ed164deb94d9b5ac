package com.lorvavan.chat.module.language;

import static com.lorvavan.chat.StandIns.fetchConfig;
import static com.lorvavan.chat.StandIns.waitOnMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvavan.chat.module.api.ApiCallback;
import com.lorvavan.chat.module.api.ApiProvider;
import com.lorvavan.chat.module.home.HomeActivity;
import com.lorvavan.chat.protocol.nano.VCProto;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.dialog2.AccountInfo;
import app.prefs.ConfigPreferences;
import app.session.SessionManager;
import config.ServerAddress;
import stubs.server.StandInServer;

/**
 * The language page after sign-in: it lists the server's languages with the device's (English)
 * already chosen, two more rows are picked, and confirming stores them on the server and goes on
 * to home.
 */
@RunWith(RobolectricTestRunner.class)
public class LanguagePreferenceTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer(0, "stubs/cc-private-key.pk8.pem");
        server.start();
        System.setProperty(ServerAddress.PROPERTY, server.origin());
    }

    @After
    public void stopServer() {
        System.clearProperty(ServerAddress.PROPERTY);
        server.stop();
    }

    @Test
    public void pickLanguagesAndGoHome() throws Exception {
        fetchConfig(server.origin());
        AtomicReference<VCProto.LoginResponse> login = new AtomicReference<>();
        ApiProvider.requestLogin(null, new AccountInfo(), new ApiCallback<VCProto.LoginResponse>() {
            @Override
            public void onSuccess(VCProto.LoginResponse response) {
                login.set(response);
            }

            @Override
            public void onFail(String msg) {
                throw new AssertionError(msg);
            }
        });
        waitOnMainLooper(() -> login.get() != null);
        SessionManager.getInstance().updateUserInfo(login.get().userInfo);

        LanguagePreferenceActivity activity = Robolectric.buildActivity(LanguagePreferenceActivity.class).setup().get();
        RecyclerView list = activity.binding.recycler.getRecyclerView();
        waitOnMainLooper(() -> list.getChildCount() > 0);
        assertTrue(ConfigPreferences.getInstance().getBoolean("has_show_language_page"));
        list.scrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        list.scrollToPosition(2);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.binding.button.isEnabled());
        assertEquals(3, activity.getSelectedLanguages().size());

        activity.binding.button.performClick();
        waitOnMainLooper(() -> ConfigPreferences.getInstance().getBoolean("language_update"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());

        // the server holds the choice: asking again shows the three rows selected
        VCProto.UserLanguageResponse stored = ApiProvider.requestLanguage().blockingFirst();
        assertTrue(stored.userLanguageInfos[0].selected);
        assertTrue(stored.userLanguageInfos[2].selected);
        assertEquals(false, stored.userLanguageInfos[3].selected);
    }
}
