package com.lorvavan.chat.module.language;

import static com.lorvavan.chat.StandIns.waitOnMainLooper;
import static org.junit.Assert.assertEquals;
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

import androidx.recyclerview.widget.RecyclerView;

import com.lorvavan.chat.module.api.ApiProvider;
import com.lorvavan.chat.module.home.HomeActivity;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.parau.pro.videochat.R;


import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.prefs.ConfigPreferences;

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

    /** the colour drawn in the view halfway down, an eighth of its width from its end (clear of its words) */
    private static int colourNearEnd(View view) {
        Bitmap seen = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(seen));
        return seen.getPixel(view.getWidth() * 7 / 8, view.getHeight() / 2);
    }
}
