package com.lorvavan.chat.module.profile;

import static com.lorvavan.chat.StandIns.waitOnMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorvavan.chat.StandIns;
import android.content.Intent;
import android.widget.TextView;

import com.lorvavan.chat.module.mine.item.ParaMineInfoView;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.parau.pro.videochat.R;


import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/**
 * The fill-info screen of a signed-in user: avatar, nickname and birthday go out with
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

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompleteProfileActivity.class)
                .putExtra(CompleteProfileActivity.RESP_CODE, new VCProto.GetManualPersonalInfoV2Response())
                .putExtra("source", "edit_data");
        CompleteProfileActivity activity = Robolectric.buildActivity(CompleteProfileActivity.class, intent).setup().get();
        ProfileFragment fragment = (ProfileFragment) activity.getSupportFragmentManager().findFragmentByTag("CompleteProfileFragment");
        // what the avatar upload and the date picker leave on the screen
        fragment.avatarUrl = server.origin() + "/avatars/a1.jpg";
        fragment.birthdayText = "1990-05-17";
        fragment.binding.inputField.setText("River");
        fragment.binding.subtitleText.performClick();
        waitOnMainLooper(activity::isFinishing);
        assertTrue("saved and closed", activity.isFinishing());

        ParaMineInfoView card = new ParaMineInfoView(activity);
        TextView name = card.findViewById(R.id.user_name);
        waitOnMainLooper(() -> "River".contentEquals(name.getText()));
        assertEquals("River", name.getText().toString());
    }
}
