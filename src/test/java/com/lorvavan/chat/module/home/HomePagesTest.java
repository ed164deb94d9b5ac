package com.lorvavan.chat.module.home;

import static com.lorvavan.chat.StandIns.waitOnMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvavan.chat.StandIns;
import com.lorvavan.chat.module.samecity.SameCityFragment;
import com.lorvavan.chat.protocol.nano.VCProto;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.databinding.MainBottomBinding;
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
}
