package com.lorvavan.chat.module.home;

import static com.lorvavan.chat.StandIns.waitOnMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvavan.chat.StandIns;
import com.lorvavan.chat.module.api.ApiHelper;
import com.lorvavan.chat.module.like.BaseLikeShipFragment;
import com.lorvavan.chat.module.like.LikeShipmentActivity;
import com.lorvavan.chat.module.samecity.SameCityFragment;
import com.lorvavan.chat.protocol.nano.VCProto;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import app.databinding.MainBottomBinding;
import app.model.anchor.AnchorProfile;
import billing2.LanveBexFragment;
import com.parau.pro.videochat.R;
import app.session.SessionManager;

/** Home's other pages, signed in as a visitor against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class HomePagesTest {

    @Rule
    public final StandIns.Server server = new StandIns.Server();

    /** signs in as a visitor, loads the main info as the session does, and opens home */
    private HomeActivity openHome() throws Exception {
        StandIns.signInAsVisitor(server.origin());
        SessionManager.getInstance().updateMainInfo(null);
        SessionManager.getInstance().fetchMainInfo(null);
        waitOnMainLooper(() -> SessionManager.getInstance().mainInfoCache != null);
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** the same-city tab: the region picker lists the server's regions; picking one lists its anchors */
    @Test
    public void sameCityRegionAndAnchors() throws Exception {
        HomeActivity home = openHome();
        MainBottomBinding binding = home.binding;
        binding.bottomBar.getChildAt(1).performClick();
        SameCityFragment page = (SameCityFragment) binding.mainPager.getCurrentFragment();

        waitOnMainLooper(() -> page.regionDialog.adapter.getItemCount() > 0);
        RecyclerView regions = page.regionDialog.binding.recyclerView;
        regions.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        regions.layout(0, 0, 1000, 2000);
        int india = -1;
        for (int i = 0; i < page.regionDialog.regionSelection.regions.length; i++) {
            if ("IN".equals(page.regionDialog.regionSelection.regions[i].regionId)) {
                india = i;
            }
        }
        regions.findViewHolderForAdapterPosition(india).itemView.performClick();

        waitOnMainLooper(() -> page.regionDialog == null && !page.recyclerLayout.items.isEmpty());
        assertEquals("India", page.binding.tvName.getText().toString());
        assertFalse(page.recyclerLayout.items.isEmpty());
        for (Object anchor : page.recyclerLayout.items) {
            assertEquals("IN", ((VCProto.AnchorInfo) anchor).vcard.countryCode);
        }
    }

    /**
     * The likes lists: "I liked" shows a liked anchor, which an unlike takes out; "liked me" is
     * empty for a new account, whose offer there is VIP (a tap opens the VIP sheet).
     */
    @Test
    public void likesListsAndVipGate() throws Exception {
        StandIns.signInAsVisitor(server.origin());
        String anchor = "a20002@vshow.local";
        AtomicReference<VCProto.ChangeAnchorRelationShipResponse> like = new AtomicReference<>();
        ApiHelper.requestChangeAnchorRelationShip(null, 1, anchor, 1, StandIns.callback(like));
        waitOnMainLooper(() -> like.get() != null);

        LikeShipmentActivity liked = Robolectric.buildActivity(LikeShipmentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LikeShipmentActivity.class).putExtra("launch_type", 0)).setup().get();
        BaseLikeShipFragment list = (BaseLikeShipFragment) liked.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        waitOnMainLooper(() -> list.hasItems());
        assertEquals(anchor, ((AnchorProfile) BaseLikeShipFragment.getItemsOf(list).get(0)).entityId);

        AtomicReference<VCProto.ChangeAnchorRelationShipResponse> unlike = new AtomicReference<>();
        ApiHelper.requestChangeAnchorRelationShip(null, 2, anchor, 2, StandIns.callback(unlike));
        waitOnMainLooper(() -> unlike.get() != null);
        assertFalse(list.hasItems());

        LikeShipmentActivity likedMe = Robolectric.buildActivity(LikeShipmentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LikeShipmentActivity.class).putExtra("launch_type", 1)).setup().get();
        BaseLikeShipFragment likers = (BaseLikeShipFragment) likedMe.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        waitOnMainLooper(() -> likers.binding != null && likers.binding.likeShipEmptyView.getVisibility() == View.VISIBLE);
        TextView offer = likers.binding.likeShipEmptyView.findViewById(R.id.naviTV);
        assertEquals(likedMe.getString(R.string.vip_free_trial_tip), offer.getText().toString());
        likers.binding.likeShipEmptyView.findViewById(R.id.naviLayout).performClick();
        waitOnMainLooper(() -> likedMe.getSupportFragmentManager().findFragmentByTag(LanveBexFragment.class.getSimpleName()) != null);
        assertTrue(likedMe.getSupportFragmentManager().findFragmentByTag(LanveBexFragment.class.getSimpleName()) != null);
    }
}
