package com.lorvavan.chat.module.login;

import static com.lorvavan.chat.StandIns.fetchConfig;
import static com.lorvavan.chat.StandIns.callback;
import static com.lorvavan.chat.StandIns.waitOnMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import com.lorvavan.chat.StandIns;
import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.lorvavan.chat.module.api.ApiProvider;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.parau.pro.videochat.R;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

import app.dialog2.AccountInfo;
import app.session.SessionManager;

/**
 * Sign-in with an account id and password through the account dialog of the login screen: a
 * visitor gets its id and password from main_info, a wrong password is refused, the right one
 * signs the account in. The Facebook and Google entries, which login_type offers, end in the app's
 * failure messages (their stand-ins answer signed out).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountLoginTest {

    @Rule
    public final StandIns.Server server = new StandIns.Server();

    @Test
    public void accountAndPasswordLogin() throws Exception {
        fetchConfig(server.origin());

        // a visitor account, and its id and password as main_info hands them out
        AtomicReference<VCProto.LoginResponse> visitor = new AtomicReference<>();
        // An empty AccountInfo asks for a visitor login.
        ApiProvider.requestLogin(null, new AccountInfo(), callback(visitor));
        waitOnMainLooper(() -> visitor.get() != null);
        // main_info needs the visitor's session to hand out that account's id and password.
        SessionManager.getInstance().updateUserInfo(visitor.get().userInfo);
        AtomicReference<VCProto.MainInfoResponse> mainInfo = new AtomicReference<>();
        ApiProvider.requestMainInfo(null, callback(mainInfo));
        waitOnMainLooper(() -> mainInfo.get() != null);
        VCProto.AccountInfo credentials = mainInfo.get().accountInfo;
        assertNotNull("account id and password", credentials);
        // Kept to tell whether a later sign-in replaced the session.
        String visitorToken = visitor.get().userInfo.vcToken;

        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The region text opens the account dialog, found below by its tag.
        activity.binding.regionText.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AccountLoginDialog dialog = (AccountLoginDialog) activity.getSupportFragmentManager().findFragmentByTag("AccountLoginDialog");
        assertNotNull(dialog);

        // buyText takes the id, gvDiamond the password, and tvDes is the sign-in button whose
        // enabled state follows them.
        dialog.binding.buyText.setText(credentials.id);
        assertFalse("no password: sign-in stays disabled", dialog.binding.tvDes.isEnabled());
        // Two spaces keep the button disabled, so the password is judged after trimming.
        dialog.binding.gvDiamond.setText("  ");
        assertFalse("a blank password counts as none", dialog.binding.tvDes.isEnabled());
        // Any non-blank password enables it; the appended digit makes this one wrong.
        dialog.binding.gvDiamond.setText(credentials.passwd + "0");
        assertTrue(dialog.binding.tvDes.isEnabled());
        dialog.binding.tvDes.performClick();
        String refused = activity.getString(R.string.password_login_fail);
        waitOnMainLooper(() -> refused.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(refused, ShadowToast.getTextOfLatestToast());
        // The refusal leaves the visitor's token in place.
        assertEquals("a wrong password leaves the session", visitorToken, SessionManager.getInstance().getUserInfo().vcToken);

        dialog.binding.gvDiamond.setText(credentials.passwd);
        dialog.binding.tvDes.performClick();
        // A new token is the sign that the right password replaced the session.
        waitOnMainLooper(() -> !visitorToken.equals(SessionManager.getInstance().getUserInfo().vcToken));
        VCProto.UserInfo user = SessionManager.getInstance().getUserInfo();
        assertEquals(credentials.jid, user.jid);
        assertNotEquals("signed in with a new token", visitorToken, user.vcToken);
    }

    @Test
    public void facebookAndGoogleSignInFail() throws Exception {
        fetchConfig(server.origin());
        // Only created, so both entries can be hidden before start and resume ask for login_type.
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).create();
        LoginActivity activity = login.get();
        // hidden until login_type's answer shows them (it offers both; the SDK stand-ins answer signed out)
        activity.binding.headerLayout.setVisibility(View.GONE);
        activity.binding.bodyLayout.setVisibility(View.GONE);
        // The login_type request goes out from these steps, and its answer makes both entries
        // visible again.
        login.start().resume().visible();
        waitOnMainLooper(() -> activity.binding.headerLayout.isShown() && activity.binding.bodyLayout.isShown());
        assertTrue(activity.binding.headerLayout.isShown() && activity.binding.bodyLayout.isShown());
        // The header entry ends in the Facebook failure toast.
        activity.binding.headerLayout.performClick();
        String facebookFail = activity.getString(R.string.facebook_login_fail);
        waitOnMainLooper(() -> facebookFail.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(facebookFail, ShadowToast.getTextOfLatestToast());

        activity.binding.bodyLayout.performClick();
        // The body entry starts the Google sign-in activity for a result.
        ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SignInHubActivity.class.getName(), signIn.intent.getComponent().getClassName());
        Activity hub = Robolectric.buildActivity(SignInHubActivity.class, signIn.intent).setup().get();
        // Robolectric does not route the result back on its own, so the hub's signed-out result is
        // handed over here.
        shadowOf(activity).receiveResult(signIn.intent, shadowOf(hub).getResultCode(), shadowOf(hub).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.sign_in_failed), ShadowToast.getTextOfLatestToast());
    }
}
