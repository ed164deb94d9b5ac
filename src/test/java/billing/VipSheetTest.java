package billing;

import static com.lorvavan.chat.StandIns.waitOnMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.lorvavan.chat.StandIns;
import com.lorvavan.chat.module.mine.MineFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.session.AccountUtils;
import billing2.LanveBexFragment;

/**
 * The VIP sheet from the Mine tab's VIP store row: the catalogue's subscription plans; a plan
 * bought through Google Play is refused by the Play stand-in: the sheet closes, the pay-error
 * dialog shows, and the account stays without VIP.
 */
@RunWith(RobolectricTestRunner.class)
public class VipSheetTest {

    @Rule
    public final StandIns.Server server = new StandIns.Server();

    @Test
    public void subscribingIsRefused() throws Exception {
        MineFragment mine = CoinStoreTest.openMine(server.origin());
        ((ViewGroup) CoinStoreTest.firstRow(mine.binding.recyclerView)).getChildAt(0).performClick(); // VIP store
        FragmentManager fragments = mine.getChildFragmentManager();
        waitOnMainLooper(() -> fragments.findFragmentByTag("LanveBexFragment") != null);
        LanveBexFragment sheet = (LanveBexFragment) fragments.findFragmentByTag("LanveBexFragment");
        waitOnMainLooper(() -> sheet.adapter.getItemCount() == 2);
        assertEquals(2, sheet.adapter.getItemCount());

        CoinStoreTest.firstRow(sheet.binding.pagerList).performClick();
        assertEquals(sheet.adapter.getItems().get(0), sheet.selectedItem);
        sheet.binding.titleText.performClick();
        CoinStoreTest.payWithGooglePlay(sheet.getChildFragmentManager());

        FragmentManager activityFragments = mine.requireActivity().getSupportFragmentManager();
        waitOnMainLooper(() -> activityFragments.findFragmentByTag("PayErrorDialogFragment") != null);
        assertTrue(activityFragments.findFragmentByTag("PayErrorDialogFragment") != null);
        assertTrue("sheet closed", sheet.isRemoving() || !sheet.isAdded());
        assertFalse(AccountUtils.isVip());
    }
}
