/*
 * Runs an edit of the user's own profile, starting from the home screen's Mine tab, with two
 * avatar sources and a save, then checks the Mine card and the server profile. The test signs in
 * through ProfileJobsTest.signInWithXmpp and opens the Mine tab. It polls the card's edit entry
 * until it starts an activity, then builds CompleteProfileActivity from that intent. Each picture
 * source gets its activity request answered with a small JPEG from writeJpeg. cropAndUpload then
 * answers the crop request and waits for the fragment's avatarUrl to become a new http url.
 */
package com.lorvavan.chat.module.mine;

import static com.lorvavan.chat.StandIns.waitOnMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.lorvavan.chat.StandIns;
import com.lorvavan.chat.module.home.HomeActivity;
import com.lorvavan.chat.module.home.HomeViewPager;
import com.lorvavan.chat.module.profile.CompleteProfileActivity;
import com.lorvavan.chat.module.profile.ProfileFragment;
import com.parau.pro.videochat.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.xmpp.StandInXmppServer;

/**
 * The own profile from the Mine tab's card: its edit entry, a picture from the phone's album
 * cropped and uploaded to the chat server's upload service, then a photo from the camera the same
 * way, a name and the birthday, saved; the Mine tab's card then shows them.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileAlbumTest {

    @Rule
    public final StandIns.Server server = new StandIns.Server();
    /**
     * Set in the test body by signInWithXmpp and stopped in stopXmpp after the test.
     */
    private StandInXmppServer xmpp;

    @After
    public void stopXmpp() throws Exception {
        xmpp.stop();
    }

    @Test
    public void albumPictureAndNameShowOnTheMineCard() throws Exception {
        xmpp = ProfileJobsTest.signInWithXmpp(server);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Any terms prompt the home screen raises is answered before the bottom bar is touched.
        StandIns.agreeToTermsIfAsked(home);
        ((View) home.binding.bottomBar.getChildAt(HomeViewPager.INDEX_MINE)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // findFirst().get() throws if no MineFragment was added after the tab click.
        MineFragment mine = (MineFragment) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment).findFirst().get();
        View edit = mine.binding.infoView.findViewById(R.id.mine_edit);
        AtomicReference<Intent> started = new AtomicReference<>();
        waitOnMainLooper(() -> { // the card's edit entry answers once the card has loaded
            edit.performClick();
            // updateAndGet keeps the first started intent, so a later poll that finds none cannot
            // reset it.
            return started.updateAndGet(i -> i != null ? i : shadowOf(home).getNextStartedActivity()) != null;
        });
        CompleteProfileActivity profile = Robolectric.buildActivity(CompleteProfileActivity.class, started.get()).setup().get();
        // The page fragment is looked up under the tag CompleteProfileFragment, which the activity
        // must use when it adds the fragment.
        ProfileFragment page = (ProfileFragment) profile.getSupportFragmentManager().findFragmentByTag("CompleteProfileFragment");

        page.binding.photoImage.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The chooser sheet is a child fragment of the page under BottomSelectDialog, and its rows
        // are matched by their localized text.
        DialogFragment sheet = (DialogFragment) page.getChildFragmentManager().findFragmentByTag("BottomSelectDialog");
        ProfileJobsTest.click(sheet.requireDialog().getWindow().getDecorView(), profile.getString(R.string.register_upload_photo_album));
        Intent pick = shadowOf(profile).getNextStartedActivity();
        File picked = new File(profile.getCacheDir(), "album.jpg");
        writeJpeg(picked);
        // The pick request is answered with a file uri. The profile screen then starts the crop
        // request, which cropAndUpload takes as the next started activity.
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        String fromAlbum = cropAndUpload(profile, page);

        // a photo from the sheet's camera row goes the same way
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        page.binding.photoImage.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        sheet = (DialogFragment) page.getChildFragmentManager().findFragmentByTag("BottomSelectDialog");
        ProfileJobsTest.click(sheet.requireDialog().getWindow().getDecorView(), profile.getString(R.string.camera_permission_request_title));
        Intent take = shadowOf(profile).getNextStartedActivity();
        // The capture writes nothing on its own, so the test writes the JPEG at the path the app
        // asked for before it answers.
        writeJpeg(new File(((Uri) take.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        // The result carries no data intent; the picture is only in the file written above.
        shadowOf(profile).receiveResult(take, Activity.RESULT_OK, null);
        waitOnMainLooper(() -> shadowOf(profile).peekNextStartedActivity() != null); // rotated, then the crop
        String uploaded = cropAndUpload(profile, page);
        // A url different from the album's shows that the camera photo was uploaded again and did
        // not reuse the first url.
        assertTrue(uploaded, !uploaded.equals(fromAlbum));

        page.binding.inputField.setText("Lena");
        page.binding.rightText.performClick(); // the birthday: the picker's date
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // subtitleText saves the profile, and the screen finishing is taken as the sign that
        // saving is done.
        page.binding.subtitleText.performClick();
        waitOnMainLooper(profile::isFinishing);
        assertTrue("saved and closed", profile.isFinishing());

        TextView name = mine.binding.infoView.findViewById(R.id.user_name); // back on the Mine tab
        waitOnMainLooper(() -> "Lena".contentEquals(name.getText()));
        assertEquals("Lena", name.getText().toString());
        // The server's profile, read through ApiProvider, must hold the url of the second upload.
        assertEquals(uploaded, com.lorvavan.chat.module.api.ApiProvider.getUserInfoV2().blockingFirst().avatarUrl);
    }

    /** the crop screen the profile screen started writes its picture; the upload's url, once set */
    private static String cropAndUpload(CompleteProfileActivity profile, ProfileFragment page) throws Exception {
        // The earlier url is taken before the crop is answered, so the wait needs a changed url
        // and not just the one from a previous upload.
        String before = page.avatarUrl;
        Intent crop = shadowOf(profile).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The test plays the crop screen too and writes its output at the EXTRA_OUTPUT path.
        writeJpeg(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(profile).receiveResult(crop, Activity.RESULT_OK, new Intent());
        // The wait ends only on a non-null http url that differs from before; the assert after it
        // reports the current value if the wait gave up.
        waitOnMainLooper(() -> page.avatarUrl != null && page.avatarUrl.startsWith("http") && !page.avatarUrl.equals(before));
        assertTrue(page.avatarUrl, page.avatarUrl.startsWith("http"));
        return page.avatarUrl;
    }

    /**
     * Any decodable JPEG serves as the answer to pick, capture and crop; its pixels are never
     * checked in this file.
     */
    private static void writeJpeg(File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }
}
