package net.garrimex.ui;

import static com.lorvavan.chat.StandIns.signInAsVisitor;
import static com.lorvavan.chat.StandIns.waitOnMainLooper;
import static net.garrimex.ui.SupportBotTest.find;
import static net.garrimex.ui.SupportBotTest.tap;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.lorvavan.chat.StandIns;
import com.parau.pro.videochat.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import net.garrimex.SupportStandIns;
import net.garrimex.db.GarriMexDBHelper;

/**
 * The support screen's FAQ pages: the operate sections the SDK fetched from the support server at
 * start-up are its tabs; a section's tab lists its entries and a tapped entry opens its content.
 */
@RunWith(RobolectricTestRunner.class)
public class SupportFaqListTest {

    @Rule
    public final StandIns.Server api = new StandIns.Server();
    @Rule
    public final SupportStandIns support = new SupportStandIns();

    @Test
    public void faqListFromSupportScreen() throws Exception {
        signInAsVisitor(api.origin());
        waitOnMainLooper(() -> !GarriMexDBHelper.getInstance().getOperateSectionList().isEmpty());
        GarriMexActivity screen = SupportStandIns.openFromPayError();
        TabLayout tabs = screen.findViewById(R.id.garrimex_tab_layout);
        assertEquals("News", tabs.getTabAt(0).getText().toString());

        tabs.getTabAt(0).view.performClick();
        View pager = screen.findViewById(R.id.garrimex_view_pager);
        waitOnMainLooper(() -> SupportChatTest.shows(pager, "Safety tips"));
        tap(find(pager, "Safety tips"));
        // the entry's page: its title above its content
        waitOnMainLooper(() -> screen.findViewById(R.id.garrimex_web_view) != null && ((TextView) ((View) screen.findViewById(R.id.garrimex_web_view).getParent()).findViewById(R.id.garrimex_tv_title)).length() > 0);
        View content = (View) screen.findViewById(R.id.garrimex_web_view).getParent();
        assertEquals("Safety tips", ((TextView) content.findViewById(R.id.garrimex_tv_title)).getText().toString());
    }
}
