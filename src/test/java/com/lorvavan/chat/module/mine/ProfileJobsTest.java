/*
 * Tests profile jobs of a visitor signed in through the api and over XMPP. Results are checked
 * through the server rule's state and through ApiProvider reads. Each test starts from signIn,
 * which starts an XMPP server, signs in, maps vshow.local to that server's port in the app config
 * and waits for the XMPP login. stopXmpp shuts it after the test. Screens are built with
 * Robolectric from the intents the previous screen started. Album, camera and crop requests are
 * answered with receiveResult after the test writes the expected file itself. profileOnServer
 * polls until the server profile fits a predicate, and find and click locate views by their text.
 */
package com.lorvavan.chat.module.mine;

import static com.lorvavan.chat.StandIns.waitOnMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvavan.chat.StandIns;
import com.lorvavan.chat.module.like.LikeStateManager;
import com.lorvavan.chat.module.live.LiveActivity;
import com.parau.pro.videochat.R;
import com.lorvavan.chat.module.api.ApiHelper;
import com.lorvavan.chat.module.api.ApiProvider;
import com.lorvavan.chat.module.camera.CameraActivity;
import com.lorvavan.chat.module.camera.ImageCropActivity;
import com.lorvavan.chat.module.home.HomeActivity;
import com.lorvavan.chat.module.login.LoginActivity;
import com.lorvavan.chat.module.setting.delete.DeleteAccountActivity;
import com.lorvavan.chat.module.mine.edit.LanguageEditActivity;
import com.lorvavan.chat.module.mine.edit.TextEditActivity;
import com.lorvavan.chat.module.mine.edit.UserEditActivity;
import com.lorvavan.chat.protocol.nano.VCProto;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.prefs.ConfigPreferences;
import app.session.SessionManager;
import config.AppConfigHolder;
import profile.UserEditFragment;
import stubs.xmpp.StandInXmppServer;

/**
 * The profile jobs of a signed-in visitor (api login, then XMPP) against the stand-ins: editing
 * the own profile, another user's profile, the UI language, deleting the account, camera and crop.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    @Rule
    public final StandIns.Server server = new StandIns.Server();
    private StandInXmppServer xmpp;

    @Before
    public void signIn() throws Exception {
        // The same static helper serves ProfileAlbumTest, which calls it inside its test body
        // instead.
        xmpp = signInWithXmpp(server);
    }

    /** a visitor signed in on the stand-in server and on a fresh XMPP stand-in, which it returns */
    static StandInXmppServer signInWithXmpp(StandIns.Server server) throws Exception {
        // Port 0 is passed, and the port actually used is read back through port() when the config
        // is filled below.
        StandInXmppServer xmpp = new StandInXmppServer(0, "vshow.local");
        xmpp.start();
        // The login response supplies the jid and vcToken that loginXMPP needs.
        VCProto.LoginResponse login = StandIns.signInAsVisitor(server.origin());
        // AppConfigHolder's config must be non-null here, so this follows the sign-in; the key
        // matches the domain the XMPP server was created with.
        AppConfigHolder.getInstance().config.portMap.put("vshow.local", xmpp.port());
        AtomicBoolean online = new AtomicBoolean();
        // onSuccess sets the flag the wait below watches; onFail throws an AssertionError carrying
        // the given message.
        ApiHelper.loginXMPP(null, login.userInfo.jid, login.userInfo.vcToken, new com.lorvavan.chat.module.api.ApiCallback<Void>() {
            @Override
            public void onSuccess(Void v) {
                online.set(true);
            }

            @Override
            public void onFail(String msg) {
                throw new AssertionError(msg);
            }
        });
        waitOnMainLooper(online::get);
        // If the wait ends with the flag still false, this assert is what fails the test.
        assertTrue("XMPP signed in", online.get());
        return xmpp;
    }

    @After
    public void stopXmpp() throws Exception {
        xmpp.stop();
    }

    /** name through the text editor, avatar from the album through crop and the XMPP upload service */
    @Test
    public void editOwnProfile() throws Exception {
        UserEditActivity edit = Robolectric.buildActivity(UserEditActivity.class).setup().get();
        UserEditFragment fragment = (UserEditFragment) edit.currentFragment;
        // Rows are clicked only after the fragment has loaded userProfile.
        waitOnMainLooper(() -> fragment.userProfile != null);

        // thirdItem is the name row; its click must start TextEditActivity, as the next assert
        // checks.
        fragment.binding.thirdItem.performClick();
        Intent textIntent = shadowOf(edit).getNextStartedActivity();
        assertEquals(TextEditActivity.class.getName(), textIntent.getComponent().getClassName());
        TextEditActivity text = Robolectric.buildActivity(TextEditActivity.class, textIntent).setup().get();
        text.binding.helloInput.setText("River");
        text.findViewById(com.parau.pro.videochat.R.id.iv_confirm).performClick();
        waitOnMainLooper(text::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(text).getResultCode());
        // The text editor's result intent is handed back to the edit screen by hand, as the
        // framework would do when the editor finishes.
        shadowOf(edit).receiveResult(textIntent, Activity.RESULT_OK, shadowOf(text).getResultIntent());
        // profileOnServer keeps reading until the server reports the new nickname, so this passes
        // only once the save has reached the server.
        assertEquals("River", profileOnServer(p -> "River".equals(p.nickName)).nickName);
        TextView nameRow = fragment.binding.thirdItem.getRightTextView();
        // The row's text updates asynchronously, so the test polls for it before asserting.
        waitOnMainLooper(() -> "River".contentEquals(nameRow.getText()));
        assertEquals("the name row shows the saved name", "River", nameRow.getText().toString());

        ((View) fragment.binding.avatar.getParent()).performClick(); // the avatar's frame
        // The Album row is matched by its English text, so this relies on the default locale that
        // changeUiLanguage puts back after itself.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Album");
        Intent pick = shadowOf(edit).getNextStartedActivity();
        File picked = new File(edit.getCacheDir(), "picked.jpg");
        writeJpeg(picked);
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // After the pick, the edit screen must start the system crop action, whose output path
        // comes from EXTRA_OUTPUT.
        Intent crop = shadowOf(edit).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        writeJpeg(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(edit).receiveResult(crop, Activity.RESULT_OK, new Intent());
        // Reading the url back confirms that the upload is served with a non-empty body, not just
        // recorded in the profile.
        String avatar = profileOnServer(p -> !p.avatarUrl.isEmpty()).avatarUrl;
        try (InputStream in = new URL(avatar).openStream()) {
            assertTrue("the uploaded avatar is served", in.readAllBytes().length > 0);
        }
    }

    /** the own videos set from the app go out on the card with the user's album, as the server keeps them */
    @Test
    public void ownVideosAndAlbumReachTheServer() throws Exception {
        co.weldania.core.dao.User me = app.codec.ConversationService.core().currentUserModel();
        String media = server.origin() + "/media/" + me.getEntityID().substring(0, me.getEntityID().indexOf('@'));
        // The album is set only on the local user model; the asserts below expect it on the
        // server's card after updatePrivateVideos alone.
        me.setAlbums(java.util.Arrays.asList(media + "/album1.png"));
        co.weldania.core.types.AnchorVideoInfo video = new co.weldania.core.types.AnchorVideoInfo(media + "/video1.png", media + "/video1.mp4", "c0ffee", 0);
        AtomicReference<Object> done = new AtomicReference<>();
        // done holds "sent" on completion or the Throwable on error, so a failing call shows its
        // error in the assertEquals message.
        ApiHelper.updatePrivateVideos(java.util.Collections.singletonList(video)).subscribe(() -> done.set("sent"), done::set);
        waitOnMainLooper(() -> done.get() != null);
        assertEquals("sent", done.get());

        // The server rule keeps the cards by entity id; the single video sent must come back as
        // the card's only public video.
        VCProto.VCard card = server.server.profile.cards.get(me.getEntityID());
        assertEquals(java.util.Arrays.asList(media + "/album1.png"), java.util.Arrays.asList(card.albums));
        assertEquals(1, card.publicVideos.length);
        assertEquals(video.videoUrl, card.publicVideos[0].videoUrl);
        assertEquals(video.thumbnailUrl, card.publicVideos[0].thumbnailUrl);
        assertEquals("c0ffee", card.publicVideos[0].checkSum);
    }

    /** a camera photo taken a quarter turn round (its EXIF says so) goes up upright once cropped: its left half on top */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void cameraAvatarUploadedUpright() throws Exception {
        UserEditActivity edit = Robolectric.buildActivity(UserEditActivity.class).setup().get();
        UserEditFragment fragment = (UserEditFragment) edit.currentFragment;
        waitOnMainLooper(() -> fragment.userProfile != null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        ((View) fragment.binding.avatar.getParent()).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Camera");
        Intent take = shadowOf(edit).getNextStartedActivity();
        // The capture's output file is the path the app asked for in EXTRA_OUTPUT.
        File photo = new File(((Uri) take.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        writeHalves(photo);
        android.media.ExifInterface exif = new android.media.ExifInterface(photo.getAbsolutePath());
        // ROTATE_90 tells a viewer to turn the picture a quarter turn clockwise, which moves the
        // red left half to the top.
        exif.setAttribute(android.media.ExifInterface.TAG_ORIENTATION, String.valueOf(android.media.ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        shadowOf(edit).receiveResult(take, Activity.RESULT_OK, null);
        Intent crop = shadowOf(edit).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        writeHalves(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath())); // the crop's picture, no EXIF
        // The crop's file carries no EXIF, so an upright upload shows that the camera photo's
        // orientation was applied on the way to the crop.
        shadowOf(edit).receiveResult(crop, Activity.RESULT_OK, new Intent());
        String avatar = profileOnServer(p -> !p.avatarUrl.isEmpty()).avatarUrl;
        Bitmap uploaded;
        try (InputStream in = new URL(avatar).openStream()) {
            uploaded = android.graphics.BitmapFactory.decodeStream(in);
        }
        // For a 30 by 30 upload the samples are (22, 7) and (7, 22). Unrotated, (22, 7) lies in
        // the blue right half and the red check fails. The 200 threshold leaves room for JPEG
        // error.
        int w = uploaded.getWidth(), h = uploaded.getHeight();
        assertTrue("top right red", android.graphics.Color.red(uploaded.getPixel(w * 3 / 4, h / 4)) > 200);
        assertTrue("bottom left blue", android.graphics.Color.blue(uploaded.getPixel(w / 4, h * 3 / 4)) > 200);
    }

    /** an anchor's page from a list's tap: card, online status, id and price; its album opens; her private video's gate refuses without coins; the like goes out, the call screen opens */
    @Test
    public void anchorProfileLikeAndCall() throws Exception {
        String anchor = "anchor_20001@vshow.local"; // one of the stand-in server's anchors
        android.app.Application app = RuntimeEnvironment.getApplication();
        SessionManager.getInstance().updateMainInfo(null);
        SessionManager.getInstance().fetchMainInfo(null); // as the session does once signed in (is_sight: the videos)
        // The detail page is opened only once SessionManager holds mainInfoCache.
        waitOnMainLooper(() -> SessionManager.getInstance().mainInfoCache != null);
        Activity list = Robolectric.buildActivity(Activity.class).setup().get(); // the list screen the tap is on
        // UserDetailActivity is started from a plain activity, and the intent it started is then
        // used to build the detail screen.
        UserDetailActivity.startWithJid(list, anchor, "local", "discovery", -1);
        UserDetailActivity detail = Robolectric.buildActivity(UserDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        UserDetailAnchorFragment page = (UserDetailAnchorFragment) detail.contentFragment;
        // The overlay hidden and the top bar shown together mark the page as loaded.
        waitOnMainLooper(() -> page.binding.overlayFrame.getVisibility() == View.GONE && page.binding.topBar.getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.status_online), page.binding.label1.getText().toString());
        // The expected id text is built from the number in the anchor's jid.
        assertEquals(app.getString(R.string.user_id, "20001"), page.binding.label2.getText().toString());
        assertEquals(View.VISIBLE, page.binding.chatBar.getVisibility());
        assertEquals("Mira", page.binding.label4.getText().toString()); // the anchor's card from the chat server

        // The media fragment's view may not exist yet, so the test waits before clicking it.
        waitOnMainLooper(() -> page.mediaFragments.get(0).getView() != null);
        page.mediaFragments.get(0).getView().performClick(); // the album's first picture
        Intent album = shadowOf(detail).getNextStartedActivity();
        assertEquals(com.lorvavan.chat.module.live.VideoPhotoActivity.class.getName(), album.getComponent().getClassName());
        // The album extra must carry two entries taken from the anchor's card.
        assertEquals(2, album.getStringArrayListExtra("album").size());
        co.weldania.core.types.AnchorVideoInfo video = album.getParcelableExtra("anchorVideoInfo"); // page 0: the anchor's video
        assertTrue(video.videoUrl, video.videoUrl.endsWith("/media/anchor_20001/video1.mp4"));

        // fbl holds one tile per video; the list is filled asynchronously.
        ViewGroup videos = page.binding.videoView.findViewById(R.id.fbl);
        waitOnMainLooper(() -> videos.getChildCount() > 0);
        videos.getChildAt(0).performClick(); // its tile in the video list
        Intent played = shadowOf(detail).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), played.getComponent().getClassName());
        assertEquals(video.videoUrl, ((co.weldania.core.types.AnchorVideoInfo) played.getParcelableExtra("videoInfo")).videoUrl);
        VideoActivity player = Robolectric.buildActivity(VideoActivity.class, played).setup().get();
        View close = player.findViewById(R.id.iv_close);
        // The close button must be shown and laid out with a width before its click counts.
        assertTrue(close.isShown() && close.getWidth() > 0);
        close.performClick(); // the video screen's close
        assertTrue(player.isFinishing());

        videos.getChildAt(1).performClick(); // the private video's tile
        VideoActivity gate = Robolectric.buildActivity(VideoActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        com.lorvavan.chat.module.live.fragment.AnchorVideoFragment locked = (com.lorvavan.chat.module.live.fragment.AnchorVideoFragment) gate.getSupportFragmentManager().getFragments().get(0);
        // The unlock text takes the price 50 from the anchor's card, unlike the call price 60
        // checked at the end.
        assertEquals(app.getString(R.string.unlock_private_videos, 50), locked.itemBinding.timeView.getText().toString()); // her card's price
        gate.findViewById(R.id.ll_buy).performClick(); // no coins: the coin store instead of the video
        shadowOf(Looper.getMainLooper()).idle();
        // Without coins the buy button must add CoinStoreFragment under the video fragment and
        // leave videoUrl empty.
        assertNotNull(locked.getChildFragmentManager().findFragmentByTag("CoinStoreFragment"));
        assertTrue("still locked", locked.presenter.videoInfo.videoUrl.isEmpty());

        page.binding.animationView.performClick();
        // likeStatusMap is filled once the like has gone through, so the wait watches that map for
        // the anchor's jid.
        waitOnMainLooper(() -> Boolean.TRUE.equals(LikeStateManager.getInstance().likeStatusMap.get(anchor)));
        assertEquals("liked on the server", Boolean.TRUE, LikeStateManager.getInstance().likeStatusMap.get(anchor));

        detail.findViewById(R.id.view_call).performClick();
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(LiveActivity.class.getName(), call.getComponent().getClassName());
        assertEquals(anchor, call.getStringExtra("EXTRA_CONTACT"));
        // The call intent carries the contact jid and the price; the -1 default makes a missing
        // price fail the check.
        assertEquals(60, call.getIntExtra("price", -1)); // the anchor's price from account_info
    }

    /** a user's page (not an anchor): no heart, no videos; a tap on the picture opens it whole */
    @Test
    public void userProfilePicture() throws Exception {
        String user = "user_30001@vshow.local", avatar = server.origin() + "/media/user_30001/avatar.png";
        // Publishing the card first lets the page load the nickname and avatar for this jid.
        stubs.xmpp.VCardStore.publish(user, java.util.Map.of("nickName", "Ola", "avatarUrl", avatar)); // the user's card on the chat server
        Activity history = Robolectric.buildActivity(Activity.class).setup().get(); // e.g. the call history's row
        UserDetailActivity.startWithJid(history, user, "video_history", "history", -1);
        UserDetailActivity detail = Robolectric.buildActivity(UserDetailActivity.class, shadowOf(history).getNextStartedActivity()).setup().get();
        UserDetailAnchorFragment2 page = detail.contentFragment;
        // The page counts as loaded once its root has a click listener.
        waitOnMainLooper(() -> page.binding != null && page.binding.constraintRoot.hasOnClickListeners());
        assertEquals("Ola", page.binding.label4.getText().toString());
        assertEquals("no heart on a user's page", View.GONE, page.binding.animationView.getVisibility());
        assertEquals("no videos", View.GONE, page.binding.videoView.getVisibility());
        page.binding.constraintRoot.performClick();
        Intent shown = shadowOf(detail).getNextStartedActivity();
        assertEquals(com.lorvavan.chat.module.display.DisplayPictureActivity.class.getName(), shown.getComponent().getClassName());
        // The picture screen gets the avatar url exactly as published, under EXTRA_PATH.
        assertEquals(avatar, shown.getStringExtra("EXTRA_PATH"));
    }

    /** Spanish chosen and saved: kept in user_locale, applied to the app, home started again over the task */
    @Test
    public void changeUiLanguage() throws Exception {
        LanguageEditActivity language = Robolectric.buildActivity(LanguageEditActivity.class).setup().get();
        ((View) find(language.getWindow().getDecorView(), "Spanish").getParent()).performClick(); // its row
        language.findViewById(R.id.iv_confirm).performClick();
        // The confirm saves the choice and starts the home screen again; the wait ends when that
        // intent appears.
        waitOnMainLooper(() -> shadowOf(language).peekNextStartedActivity() != null);

        assertEquals("es", ConfigPreferences.getInstance().readString("user_locale"));
        assertEquals("es", RuntimeEnvironment.getApplication().getResources().getConfiguration().getLocales().get(0).getLanguage());
        Intent home = shadowOf(language).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK must be set so that the home screen replaces the old task.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // The saved key goes first and applyLocale runs after it. Other tests here match rows by
        // English text such as Album and Camera.
        ConfigPreferences.getInstance().prefs.edit().remove("user_locale").commit();
        com.lorvavan.chat.utility.LocaleSetter.getInstance().applyLocale(); // the next test starts in the system language
    }

    /** deletion applied from its screen signs out; the next sign-in shows the countdown and cancels it */
    @Test
    public void deleteAccountThenCancelAtSignIn() throws Exception {
        DeleteAccountActivity delete = Robolectric.buildActivity(DeleteAccountActivity.class).setup().get();
        delete.findViewById(R.id.btn_delete).performClick();
        waitOnMainLooper(() -> ShadowDialog.getLatestDialog() != null);
        // view_confirm is the confirm button of the dialog the delete button raised.
        ShadowDialog.getLatestDialog().findViewById(R.id.view_confirm).performClick();
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Sign-out starts LoginActivity through the application, so the intent is read from the
        // application's shadow, not from the activity's.
        waitOnMainLooper(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent signedOut = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), signedOut.getComponent().getClassName());
        // Signing out must leave the session without user info.
        assertEquals(null, SessionManager.getInstance().getUserInfo());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, signedOut).setup().get();
        login.binding.footerLayout.performClick(); // sign in again as the visitor
        // The wait ends only once the dialog with a tv_sure button is up, not on any earlier
        // dialog.
        waitOnMainLooper(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure) != null);
        Dialog pending = ShadowDialog.getLatestDialog();
        String countdown = ((TextView) pending.findViewById(R.id.tv_content)).getText().toString();
        // 7 × 24 = 168, so the pattern takes 168 as well as 167, which covers a count that has
        // already dropped by the time it is read.
        assertTrue(countdown, countdown.matches(".* 16[78] hours.*")); // 7 days, less any seconds gone by
        pending.findViewById(R.id.tv_sure).performClick();
        waitOnMainLooper(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertNotNull("signed in", SessionManager.getInstance().getUserInfo());
        // Besides signing in, the cancel must clear the local apply_delete_account flag.
        assertTrue(!ConfigPreferences.getInstance().readBoolean("apply_delete_account"));
        AtomicReference<VCProto.LoginResponse> again = new AtomicReference<>();
        // The server is polled for at most 10 seconds of wall time; after that the last response
        // is asserted.
        long end = System.currentTimeMillis() + 10_000;
        do { // the cancel goes out without being awaited
            again.set(null);
            // again is emptied before each call, so the wait only sees this pass's response to a
            // fresh login request.
            com.lorvavan.chat.module.api.ApiProvider.requestLogin(null, new app.dialog2.AccountInfo(), StandIns.callback(again));
            waitOnMainLooper(() -> again.get() != null);
        } while (again.get().userStatus.isApplyDeleteAccount && System.currentTimeMillis() < end);
        assertTrue("no deletion pending on the server", !again.get().userStatus.isApplyDeleteAccount);
    }

    /** a photo from the camera screen (one front camera) goes through the crop screen into the caller's file */
    @Test
    public void cameraPhotoCropped() throws Exception {
        android.hardware.Camera.CameraInfo front = new android.hardware.Camera.CameraInfo();
        front.facing = android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT;
        // One front camera registered at id 0 gives CameraActivity a camera to open.
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, front);
        android.app.Application app = RuntimeEnvironment.getApplication();
        File out = new File(app.getCacheDir(), "cropped.jpg");
        Intent intent = new Intent(app, CameraActivity.class).putExtra("requestType", 1)
                .putExtra("extra_need_crop", true).putExtra("extra_output_uri", Uri.fromFile(out));
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, intent).setup().get();

        camera.binding.captureButton.performClick();
        // The camera screen starts the crop for a result, so the result queue is polled, not the
        // plain started activities.
        waitOnMainLooper(() -> shadowOf(camera).peekNextStartedActivityForResult() != null);
        org.robolectric.shadows.ShadowActivity.IntentForResult crop = shadowOf(camera).getNextStartedActivityForResult();
        assertEquals(ImageCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        ImageCropActivity cropper = Robolectric.buildActivity(ImageCropActivity.class, crop.intent).setup().get();
        cropper.binding.backImage.performClick(); // the "use photo" button
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        // The crop screen must write the cropped photo into the file passed as extra_output_uri.
        assertTrue("cropped photo written", out.length() > 0);

        // Answering the crop request with RESULT_OK must finish the camera screen with RESULT_OK
        // too.
        shadowOf(camera).receiveResult(crop.intent, Activity.RESULT_OK, null);
        assertTrue(camera.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
    }

    // ---- helpers

    /** the profile the server holds, read as the Mine tab reads it, once it fits */
    private static VCProto.GetManualPersonalInfoV2Response profileOnServer(java.util.function.Predicate<VCProto.GetManualPersonalInfoV2Response> done)
            throws InterruptedException {
        AtomicReference<VCProto.GetManualPersonalInfoV2Response> last = new AtomicReference<>();
        long end = System.currentTimeMillis() + 10_000;
        // The first pass always runs, because last starts null. Each pass advances the main looper
        // by 200 ms, so posted work such as upload callbacks can run, then it makes a blocking
        // read of the profile.
        while (System.currentTimeMillis() < end && (last.get() == null || !done.test(last.get()))) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            last.set(ApiProvider.getUserInfoV2().blockingFirst());
        }
        // If the 10 seconds run out before the predicate holds, this assert fails with the message
        // "server profile".
        assertTrue("server profile", done.test(last.get()));
        return last.get();
    }

    private static void writeJpeg(File file) throws Exception {
        // Any decodable JPEG is enough here; only its url and non-empty body are checked.
        Bitmap bitmap = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** a square picture, red on its left half and blue on its right */
    private static void writeHalves(File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888);
        // The bitmap is filled blue, and then columns 0 to 14 are painted red, the left half of
        // the 30-pixel width.
        bitmap.eraseColor(android.graphics.Color.BLUE);
        android.graphics.Paint red = new android.graphics.Paint();
        red.setColor(android.graphics.Color.RED);
        new android.graphics.Canvas(bitmap).drawRect(0, 0, 15, 30, red);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 keeps the compression error small against the 200 thresholds of the
            // pixel checks.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
    }

    /** taps the view showing this text under root */
    static void click(View root, String text) {
        View view = find(root, text);
        // A missing view fails here with its text as the message, not later with a
        // NullPointerException.
        assertNotNull(text, view);
        view.performClick();
    }

    static View find(View root, String text) {
        // The search is depth-first, checking a view before its children, and returns the first
        // TextView whose text matches exactly; it returns null if none does.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
