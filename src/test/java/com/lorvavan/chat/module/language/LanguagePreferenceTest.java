package com.lorvavan.chat.module.language;

import static com.lorvavan.chat.StandIns.waitOnMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.lorvavan.chat.StandIns;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvavan.chat.model.DeviceInfoCache;
import com.lorvavan.chat.module.api.ApiProvider;
import com.lorvavan.chat.module.home.HomeActivity;
import com.lorvavan.chat.module.home.HomeViewPager;
import com.lorvavan.chat.module.mine.MineFragment;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.parau.pro.videochat.R;


import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.language.preference.LanguagePreferenceDialog;
import app.prefs.ConfigPreferences;
import app.session.SessionManager;

/**
 * The language page after sign-in: it lists the server's languages with the device's (English)
 * already chosen, two more rows are picked, and confirming stores them on the server and goes on
 * to home.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LanguagePreferenceTest {

    @Rule
    public final StandIns.Server server = new StandIns.Server();

    /** the phone's device info built afresh, in this run's locale (the class's runs share one process) */
    @Before
    public void deviceInfoOfThisPhone() throws Exception {
        Thread build = new Thread(DeviceInfoCache.get()::refresh);
        build.start();
        build.join();
    }

    @Test
    public void pickLanguagesAndGoHome() throws Exception {
        StandIns.signInAsVisitor(server.origin());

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
        // Confirm stands apart from the list: below its bottom with a gap, in a colour other than the rows'
        View button = activity.binding.button;
        assertTrue(button.getTop() > activity.findViewById(R.id.fl_list).getBottom());
        assertNotEquals(colourNearEnd(list.getChildAt(0)), colourNearEnd(button));

        button.performClick();
        waitOnMainLooper(() -> ConfigPreferences.getInstance().getBoolean("language_update"));
        assertEquals("en,hi,es", ConfigPreferences.getInstance().getString("user_choose_language", ""));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());

        // the server holds the choice: asking again shows the three rows selected
        VCProto.UserLanguageResponse stored = ApiProvider.requestLanguage().blockingFirst();
        assertTrue(stored.userLanguageInfos[0].selected);
        assertTrue(stored.userLanguageInfos[2].selected);
        assertEquals(false, stored.userLanguageInfos[3].selected);
    }

    /**
     * A German phone (a language the server does not offer): the page closed without a pick, the Me
     * tab's change opens the language sheet (Cancel closes it), then its Language preference row
     * opens it again: two rows picked and saved.
     */
    @Test
    @Config(qualifiers = "de-w360dp-h640dp-xhdpi")
    public void germanPhonePicksInSheetFromMe() throws Exception {
        StandIns.signInAsVisitor(server.origin());
        SessionManager.getInstance().fetchMainInfo(null);
        waitOnMainLooper(() -> SessionManager.getInstance().mainInfoCache != null);
        LanguagePreferenceActivity page = Robolectric.buildActivity(LanguagePreferenceActivity.class).setup().get();
        page.findViewById(R.id.btn_close).performClick();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        StandIns.agreeToTermsIfAsked(home);
        ((ViewGroup) home.findViewById(R.id.bottom_bar)).getChildAt(HomeViewPager.INDEX_MINE).performClick();
        LanguagePreferenceDialog sheet = openedSheet(home);
        sheet.requireDialog().findViewById(R.id.btn_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, home.getSupportFragmentManager().findFragmentByTag(LanguagePreferenceDialog.class.getName()));

        MineFragment mine = (MineFragment) home.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof MineFragment).findFirst().get();
        ArrayList<View> label = new ArrayList<>();
        waitOnMainLooper(() -> {
            mine.binding.recyclerView.findViewsWithText(label, mine.getString(R.string.language_preference), View.FIND_VIEWS_WITH_TEXT);
            return !label.isEmpty();
        });
        ((View) label.get(0).getParent()).performClick(); // the Me grid's Language preference cell
        sheet = openedSheet(home);
        RecyclerView list = sheet.binding.recyclerView.getRecyclerView();
        assertFalse(sheet.binding.secondButton.isEnabled());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sheet.binding.secondButton.isEnabled());
        sheet.requireDialog().findViewById(R.id.btn_request).performClick();
        waitOnMainLooper(() -> ConfigPreferences.getInstance().getBoolean("language_update"));
        assertEquals("en,es", ConfigPreferences.getInstance().getString("user_choose_language", ""));
        VCProto.UserLanguageResponse stored = ApiProvider.requestLanguage().blockingFirst();
        assertTrue(stored.userLanguageInfos[0].selected && stored.userLanguageInfos[2].selected);
        assertEquals(false, stored.userLanguageInfos[1].selected);
    }

    /** the language sheet shown over home, once its list has rows */
    private static LanguagePreferenceDialog openedSheet(HomeActivity home) throws InterruptedException {
        AtomicReference<LanguagePreferenceDialog> sheet = new AtomicReference<>();
        waitOnMainLooper(() -> {
            sheet.set((LanguagePreferenceDialog) home.getSupportFragmentManager().findFragmentByTag(LanguagePreferenceDialog.class.getName()));
            return sheet.get() != null && sheet.get().binding != null && sheet.get().binding.recyclerView.getRecyclerView().getChildCount() > 0;
        });
        assertNotNull("language sheet with its rows", sheet.get() == null ? null : sheet.get().binding.recyclerView.getRecyclerView().getChildAt(0));
        return sheet.get();
    }

    /** the colour drawn in the view halfway down, an eighth of its width from its end (clear of its words) */
    private static int colourNearEnd(View view) {
        Bitmap seen = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(seen));
        return seen.getPixel(view.getWidth() * 7 / 8, view.getHeight() / 2);
    }
}
