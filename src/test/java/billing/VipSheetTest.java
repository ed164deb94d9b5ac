package billing;

import static com.lorvavan.chat.StandIns.waitOnMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.lorvavan.chat.StandIns;
import com.lorvavan.chat.module.chat.MessageChatActivity;
import com.lorvavan.chat.module.mine.MineFragment;

import java.util.function.Supplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.databinding.ShadowButtonBinding;
import app.session.AccountUtils;
import billing2.LanveBexFragment;

/**
 * The VIP sheet from the free-message gate: in a chat, a voice message of a user without coins or
 * free messages brings the not-enough-coins dialog, whose VIP row opens the sheet with the
 * catalogue's subscription plans; a plan bought through Google Play is refused by the Play
 * stand-in: the sheet closes, the pay-error dialog shows, and the account stays without VIP.
 */
@RunWith(RobolectricTestRunner.class)
public class VipSheetTest {

    @Rule
    public final StandIns.Server server = new StandIns.Server();

    @Test
    public void subscribingIsRefused() throws Exception {
        MineFragment mine = CoinStoreTest.openMine(server.origin());
        MessageChatActivity.launch(mine.requireActivity(), "user20001@vshow.local", "message", "message");
        MessageChatActivity chat = Robolectric.buildActivity(MessageChatActivity.class, shadowOf(mine.requireActivity()).getNextStartedActivity()).setup().get();
        waitOnMainLooper(() -> chat.currentFragment.messageAdapter != null); // the chat has loaded its thread
        shadowOf(chat.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        chat.findViewById(com.parau.pro.videochat.R.id.voice).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        Dialog coins = ShadowDialog.getLatestDialog(); // no coins, no free messages
        assertTrue("coins dialog", coins != null && coins.isShowing());
        coins.findViewById(com.parau.pro.videochat.R.id.tv_get_coin).performClick(); // get VIP
        FragmentManager fragments = chat.getSupportFragmentManager();
        waitOnMainLooper(() -> fragments.findFragmentByTag("LanveBexFragment") != null);
        LanveBexFragment sheet = (LanveBexFragment) fragments.findFragmentByTag("LanveBexFragment");
        ViewPager2 features = sheet.binding.vipPager.viewPager; // opened from the free-message gate: its feature first
        View shown = ((RecyclerView) features.getChildAt(0)).getLayoutManager().findViewByPosition(features.getCurrentItem());
        assertEquals("Free messages", ((TextView) shown.findViewById(com.parau.pro.videochat.R.id.iv_title)).getText().toString());
        waitOnMainLooper(() -> sheet.adapter.getItemCount() == 2);
        assertEquals(2, sheet.adapter.getItemCount());

        Supplier<String> price = () -> ((ShadowButtonBinding) DataBindingUtil.getBinding(CoinStoreTest.firstRow(sheet.binding.pagerList))).caption.getText().toString();
        waitOnMainLooper(() -> price.get().matches("\\$\\d+\\.\\d\\d")); // the plan's price from the Play Store
        assertTrue(price.get(), price.get().matches("\\$\\d+\\.\\d\\d"));
        assertEquals("3 months", ((ShadowButtonBinding) DataBindingUtil.getBinding(CoinStoreTest.firstRow(sheet.binding.pagerList))).footer.getText().toString());
        CoinStoreTest.firstRow(sheet.binding.pagerList).performClick();
        assertEquals(sheet.adapter.getItems().get(0), sheet.selectedItem);
        sheet.binding.titleText.performClick();
        CoinStoreTest.payWithGooglePlay(sheet.getChildFragmentManager());

        waitOnMainLooper(() -> fragments.findFragmentByTag("PayErrorDialogFragment") != null);
        assertTrue(fragments.findFragmentByTag("PayErrorDialogFragment") != null);
        assertTrue("sheet closed", sheet.isRemoving() || !sheet.isAdded());
        assertFalse(AccountUtils.isVip());
    }
}
