package com.lorvavan.chat.module.profile;

import static com.lorvavan.chat.StandIns.waitOnMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.lorvavan.chat.StandIns;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lorvavan.chat.module.home.HomeActivity;
import com.lorvavan.chat.module.home.HomeViewPager;
import com.lorvavan.chat.module.mine.MineFragment;

import com.lorvavan.chat.module.mine.item.ParaMineInfoView;
import com.parau.pro.videochat.R;

import java.time.LocalDate;
import java.util.concurrent.atomic.AtomicReference;


import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


/**
 * The fill-info screen of a signed-in user opens without the refused-name and age lines; a
 * birthday under 18 shows the age line and meets the age dialog; avatar,
 * nickname and birthday (both by taps) go out with
 * update_manual_personal_info_v2, the screen closes, and the profile card on the Mine page reads
 * them back with get_manual_personal_info_v2.
 */
@RunWith(RobolectricTestRunner.class)
public class CompleteProfileTest {

    @Rule
    public final StandIns.Server server = new StandIns.Server();

    @Test
    public void filledInInfoShowsOnTheProfileCard() throws Exception {
        StandIns.signInAsVisitor(server.origin());

        // home, the Me tab, and the edit button of the profile card (it answers once the card has loaded)
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        StandIns.agreeToTermsIfAsked(home);
        ((View) home.binding.bottomBar.getChildAt(HomeViewPager.INDEX_MINE)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MineFragment mine = (MineFragment) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment).findFirst().get();
        View edit = mine.binding.infoView.findViewById(R.id.mine_edit);
        AtomicReference<Intent> intent = new AtomicReference<>();
        waitOnMainLooper(() -> {
            edit.performClick();
            return intent.updateAndGet(i -> i != null ? i : shadowOf(home).getNextStartedActivity()) != null;
        });
        assertEquals(CompleteProfileActivity.class.getName(), intent.get().getComponent().getClassName());
        CompleteProfileActivity activity = Robolectric.buildActivity(CompleteProfileActivity.class, intent.get()).setup().get();
        ProfileFragment fragment = (ProfileFragment) activity.getSupportFragmentManager().findFragmentByTag("CompleteProfileFragment");
        assertEquals("no name refused yet", View.GONE, fragment.binding.sendText.getVisibility());
        assertEquals("no age line before a birthday", View.GONE, fragment.binding.titleText.getVisibility());
        // what the avatar upload leaves on the screen (ProfileAlbumTest uploads one by taps)
        fragment.avatarUrl = server.origin() + "/avatars/a1.jpg";
        fragment.binding.inputField.setText("River");
        pickBirthday(fragment, LocalDate.now().minusYears(10)); // under 18: confirm opens the age dialog, its OK closes it
        assertEquals(View.VISIBLE, fragment.binding.titleText.getVisibility());
        fragment.binding.subtitleText.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        androidx.fragment.app.DialogFragment age = (androidx.fragment.app.DialogFragment) fragment.getChildFragmentManager().findFragmentByTag("AgeRestrictionDialog");
        age.getView().findViewById(R.id.confirm_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(fragment.getChildFragmentManager().findFragmentByTag("AgeRestrictionDialog"));
        pickBirthday(fragment, LocalDate.now().minusYears(18)); // eighteen today: an adult, no age line or dialog
        assertEquals(View.GONE, fragment.binding.titleText.getVisibility());
        fragment.binding.subtitleText.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("no age dialog at exactly 18", fragment.getChildFragmentManager().findFragmentByTag("AgeRestrictionDialog"));
        waitOnMainLooper(activity::isFinishing);
        assertTrue("saved and closed", activity.isFinishing());

        ParaMineInfoView card = new ParaMineInfoView(activity);
        TextView name = card.findViewById(R.id.user_name);
        waitOnMainLooper(() -> "River".contentEquals(name.getText()));
        assertEquals("River", name.getText().toString());
    }

    /** the birthday row's date picker, set to the day and confirmed */
    private static void pickBirthday(ProfileFragment fragment, LocalDate day) {
        fragment.binding.rightText.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
