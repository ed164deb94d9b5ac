package billing;

import static com.lorvavan.chat.StandIns.waitOnMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorvavan.chat.StandIns;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.session.AccountUtils;
import app.session.SessionManager;
import stubs.play.PlayStore;

/**
 * A purchase the Play Store holds but the server never verified (the app closed before): once
 * signed in, main info starts the billing connection, which restores it: the server verifies it
 * (iab_verify) and credits its coins once, and the app consumes it. Unpaid, nothing is restored.
 */
@RunWith(RobolectricTestRunner.class)
public class RestorePurchaseTest {

    @Rule
    public final StandIns.Server server = new StandIns.Server();

    @After
    public void unpaid() {
        PlayStore.current = new PlayStore();
    }

    @Test
    public void pendingPurchaseIsRestored() throws Exception {
        PaidPlayStore play = new PaidPlayStore();
        PlayStore.current = play; // test code: a store that took the payment
        play.sell("coins_550");
        BillingHelper.instance = null; // a fresh start of the app's billing
        BillingHelper.getInstance().billingManager.publicKey = play.publicKey();

        StandIns.signInAsVisitor(server.origin());
        SessionManager.getInstance().updateMainInfo(null);
        SessionManager.getInstance().fetchMainInfo(null); // as the session does once signed in
        waitOnMainLooper(() -> play.owned.isEmpty());
        assertTrue("consumed", play.owned.isEmpty());
        waitOnMainLooper(() -> AccountUtils.getGemsBalance() == 550);
        assertEquals(550, AccountUtils.getGemsBalance());
    }
}
