package billing;

import static com.lorvavan.chat.StandIns.waitOnMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.lorvavan.chat.StandIns;
import com.lorvavan.chat.module.billing.util.CountDownManager;
import com.lorvavan.chat.module.dialog.CountDownActivity;
import com.lorvavan.chat.module.home.HomeActivity;
import com.lorvavan.chat.ui.widgets.CountDownView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The limited-time first-recharge offer: the server starts its count-down (reward) for an account
 * that never paid, the home screen shows the count-down badge, a tap on it opens the offer page
 * with the first-recharge SKU, and buying it through Google Play is refused (the page's failure
 * message and the pay-error dialog).
 */
@RunWith(RobolectricTestRunner.class)
public class LimitedOfferTest {

    @Rule
    public final StandIns.Server server = new StandIns.Server();

    @Test
    public void offerIsShownAndBuyingItIsRefused() throws Exception {
        ActivityController<HomeActivity> homeScreen = Robolectric.buildActivity(HomeActivity.class);
        HomeActivity home = (HomeActivity) CoinStoreTest.openMine(server.origin(), homeScreen).requireActivity();
        CountDownManager.getInstance().showCountDown(home, "me"); // as the app does while a payment is processing
        waitOnMainLooper(() -> CountDownManager.getInstance().isRunning());
        CountDownView badge = home.binding.forgiveCountDown;
        assertEquals(View.VISIBLE, badge.getVisibility());
        badge.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        badge.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, 10, 0));
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(CountDownActivity.class.getName(), started.getComponent().getClassName());
        homeScreen.pause().stop().destroy();

        CountDownActivity offer = Robolectric.buildActivity(CountDownActivity.class, started).setup().get();
        waitOnMainLooper(() -> offer.selectedSku != null);
        assertEquals("600", offer.binding.views.getText().toString());
        int toasts = ShadowToast.shownToastCount();
        offer.binding.title.performClick();
        CoinStoreTest.payWithGooglePlay(offer.getSupportFragmentManager());
        FragmentManager fragments = offer.getSupportFragmentManager();
        waitOnMainLooper(() -> fragments.findFragmentByTag("PayErrorDialogFragment") != null);
        assertNotNull(fragments.findFragmentByTag("PayErrorDialogFragment"));
        assertEquals("the page's failure message", toasts + 1, ShadowToast.shownToastCount());
        assertTrue("the offer still runs", CountDownManager.getInstance().isRunning());
    }
}
