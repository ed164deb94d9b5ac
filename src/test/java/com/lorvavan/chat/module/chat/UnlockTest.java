/*
 * Runs a paid-picture chat flow end to end under Robolectric with native graphics, so drawn pixels
 * can be read back. A second XMPP socket logs in as user20001, uploads a striped PNG through an
 * HTTP upload slot and sends user10001 a chat message whose JSON body marks the picture as paid.
 * The chat screen is then opened and checked twice: the unlock dialog with no coins, then again
 * after coins are credited on the rule's server. sharpShare tells blur from sharpness by counting
 * near-black or near-white pixels, and tap checks a dialog button is laid out before clicking it
 * and idling the main looper. Each test gets a new XMPP server in startXmpp, and stopXmpp closes
 * it together with peer.
 */
package com.lorvavan.chat.module.chat;

import static com.lorvavan.chat.StandIns.waitOnMainLooper;
import static com.lorvavan.chat.module.chat.ChatTest.login;
import static com.lorvavan.chat.module.chat.ChatTest.readUntil;
import static com.lorvavan.chat.module.chat.ChatTest.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvavan.chat.StandIns;
import com.lorvavan.chat.module.billing.ui.newcoin.CoinStoreFragment;
import com.lorvavan.chat.module.chat.content.user.MessageUserFragment;
import com.lorvavan.chat.module.chat.content.user.UnlockMessageDialog;
import com.lorvavan.chat.module.display.DisplayPictureActivity;
import com.lorvavan.chat.module.home.HomeActivity;
import com.parau.pro.videochat.R;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.callbacks2.MultiTaskCallback;
import app.chat.message2.FileMessage;
import app.session.AccountUtils;
import app.session.SessionManager;
import co.weldania.core.dao.Message;
import io.reactivex.Single;
import stubs.xmpp.StandInXmppServer;

/**
 * A paid picture in a chat: the other account uploads it (XEP-0363) and sends it locked; without
 * coins the unlock leads to the coin store; with coins (given through the stand-in, in this test)
 * the server takes the price and the picture opens. The locked picture is seen blurred, sharp once
 * unlocked.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UnlockTest {

    /**
     * Used in both jids and in the upload service address, so the XMPP server must answer under
     * this domain for the slot request to be answered.
     */
    private static final String DOMAIN = "vshow.local";
    /**
     * Sent as the message's pay-price and checked twice: in the dialog, and in the balance drop
     * after unlocking (100 given coins minus 30 leaves 70).
     */
    private static final int PRICE = 30;

    /**
     * Its inner server credits coins later in the test, which the app then sees through a
     * refreshed account info.
     */
    @Rule
    public final StandIns.Server server = new StandIns.Server();
    private StandInXmppServer xmpp;
    /**
     * The sender's connection, kept as a field so stopXmpp can close it even when the test fails
     * part way through.
     */
    private Socket peer;

    @Before
    public void startXmpp() throws Exception {
        xmpp = ChatTest.freshXmpp();
    }

    @After
    public void stopXmpp() throws Exception {
        ChatTest.closeXmpp(xmpp, peer);
    }

    @Test
    public void paidPictureNeedsCoins() throws Exception {
        String me = "user10001@" + DOMAIN;
        // The sender connects straight to the local XMPP port as a second client, separate from
        // the app's own connection.
        peer = new Socket("127.0.0.1", xmpp.port());
        // A 10 s read timeout makes readUntil fail instead of hanging if an expected answer never
        // arrives.
        peer.setSoTimeout(10000);
        login(peer, "user20001");
        // A 240x240 bitmap made only of pure black and pure white, so any blurring shows up as
        // grey pixels.
        Bitmap stripes = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888); // black and white stripes, 8 px wide
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) {
                // x / 8 % 2 alternates every 8 columns: x = 3 gives 0 (black), x = 13 gives 1
                // (white); y plays no part, so the stripes are vertical.
                stripes.setPixel(x, y, x / 8 % 2 == 0 ? Color.BLACK : Color.WHITE);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // PNG is lossless, so the stripes arrive exactly as drawn; the quality argument has no
        // effect for PNG.
        stripes.compress(Bitmap.CompressFormat.PNG, 100, png);
        // The returned address is the slot's GET url, the one a downloader fetches from.
        String url = upload(peer, "photo.png", png.toByteArray());
        // The same url serves as both image and thumbnail; need-pay and pay-price are what make
        // the app show the picture locked. The message is sent before the chat screen is opened.
        write(peer.getOutputStream(), "<message to='" + me + "' type='chat' id='pic1'><body>{\"image-url\":\"" + url
                + "\",\"thumbnail-url\":\"" + url + "\",\"need-pay\":true,\"pay-price\":" + PRICE + "}</body>"
                + "<vc xmlns='vshow:message' type='2' category='0'/></message>");

        HomeActivity home = ChatTest.startHome();
        // launch only asks home to start the chat; Robolectric records that intent on home's
        // shadow instead of starting it, so the test builds the activity from it.
        MessageChatActivity.launch(home, "user20001@" + DOMAIN, "message", "message");
        Intent open = shadowOf(home).getNextStartedActivity();
        MessageChatActivity chat = Robolectric.buildActivity(MessageChatActivity.class, open).setup().get();
        MessageUserFragment fragment = (MessageUserFragment) chat.currentFragment;
        RecyclerView messages = fragment.binding.messageList;
        AtomicReference<View> picture = new AtomicReference<>();
        // Polls until the row is bound, clickable and holds a BitmapDrawable; only then does
        // sharpShare measure a loaded picture and not an empty view.
        waitOnMainLooper(() -> {
            picture.set(messages.findViewById(R.id.receiver_picture));
            return picture.get() != null && picture.get().hasOnClickListeners() && ((ImageView) picture.get()).getDrawable() instanceof BitmapDrawable;
        });
        assertNotNull("the locked picture shows", picture.get());
        // Below 0.2 means fewer than a fifth of the drawn pixels are near black or white; the
        // sharp stripes would come close to 1.
        assertTrue("blurred while locked", sharpShare(picture.get()) < 0.2);

        // the unlock dialog's Cancel closes it
        picture.get().performClick();
        // Idling lets the click's fragment transaction run, so the dialog can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        UnlockMessageDialog cancelled = (UnlockMessageDialog) fragment.getChildFragmentManager().findFragmentByTag("UnlockMessageFragment");
        tap(cancelled, R.id.fl_cancel);
        // Accepts either form of closing: the dialog object already released, or still present but
        // no longer showing.
        assertTrue("closed", cancelled.getDialog() == null || !cancelled.getDialog().isShowing());

        // no coins: the unlock goes to the coin store
        picture.get().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        UnlockMessageDialog dialog = (UnlockMessageDialog) fragment.getChildFragmentManager().findFragmentByTag("UnlockMessageFragment");
        assertNotNull("unlock dialog", dialog);
        // The dialog's price is the value parsed from the message body's pay-price.
        assertEquals(PRICE, dialog.unlockMessage.price);
        assertTrue("blurred behind the unlock dialog", sharpShare(picture.get()) < 0.2);
        // With a zero balance the unlock button does not pay; the coin store opens as a child
        // fragment of the dialog itself.
        tap(dialog, R.id.fl_btn);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("coin store", dialog.getChildFragmentManager().findFragmentByTag(CoinStoreFragment.class.getSimpleName()));

        // coins given on the server: the unlock is paid and the picture opens
        server.server.giveCoins(me, 100);
        // Refreshes the local account info so the app's balance matches the coins just credited on
        // the server; the next line waits for exactly 100.
        SessionManager.getInstance().requestAccountInfo(null);
        waitOnMainLooper(() -> AccountUtils.getGemsBalance() == 100);
        // Empties the queue of started intents, so the next intent read after the tap is one the
        // unlock caused.
        while (shadowOf(chat).getNextStartedActivity() != null) { // what home opened meanwhile (its guide page)
        }
        tap(dialog, R.id.fl_btn);
        AtomicReference<Intent> shown = new AtomicReference<>();
        // updateAndGet keeps the first non-null intent, so an intent found on one poll is not
        // replaced by null on a later one.
        waitOnMainLooper(() -> shown.updateAndGet(i -> i != null ? i : shadowOf(chat).getNextStartedActivity()) != null);
        assertNotNull("picture opened", shown.get());
        assertEquals(DisplayPictureActivity.class.getName(), shown.get().getComponent().getClassName());
        // The balance read after opening shows the server took exactly the price: 100 - 30 = 70.
        assertEquals(100 - PRICE, AccountUtils.getGemsBalance());
        // The view is looked up again on each poll because the row can be rebound once the message
        // is unlocked.
        waitOnMainLooper(() -> sharpShare(messages.findViewById(R.id.receiver_picture)) > 0.8);
        assertTrue("sharp once unlocked", sharpShare(messages.findViewById(R.id.receiver_picture)) > 0.8);

        // a file message whose stored row is gone is looked up as itself, not as an error
        FileMessage lost = new FileMessage();
        lost.message = new Message();
        // Long.MAX_VALUE is an id no stored row is expected to carry.
        lost.message.setId(Long.MAX_VALUE);
        // assertSame needs the very instance handed in to come back, not an equal copy and not an
        // error.
        assertSame(lost, Single.create(new MultiTaskCallback(lost, 14)).blockingGet());
    }

    /** the share of the view's drawn pixels that are plainly black or white (the stripes seen sharp) */
    private static double sharpShare(View view) {
        // The bitmap takes the view's laid-out size; a view with zero width or height would make
        // createBitmap throw.
        Bitmap seen = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(seen));
        int plain = 0;
        for (int x = 0; x < seen.getWidth(); x++) {
            for (int y = 0; y < seen.getHeight(); y++) {
                // Only the red channel is read: black and white have equal channels, so red alone
                // tells plain pixels from grey ones.
                int red = Color.red(seen.getPixel(x, y));
                // 48 and 208 leave a margin at each end: a red of 30 counts as plain, a blurred
                // mid grey of 128 does not.
                plain += red < 48 || red > 208 ? 1 : 0;
            }
        }
        // The cast avoids integer division, which would give 0 for any share below 1; a fully
        // striped 240x240 view gives 57600 / 57600 = 1.0.
        return plain / (double) (seen.getWidth() * seen.getHeight());
    }

    /** a tap on the dialog's button, laid out with its word */
    private static void tap(UnlockMessageDialog dialog, int id) {
        // requireDialog throws if the fragment has no dialog, so a closed dialog fails here rather
        // than giving a null lookup.
        View button = dialog.requireDialog().findViewById(id);
        assertTrue("laid out", button.isShown() && button.getWidth() > 0 && button.getHeight() > 0);
        // Assumes the button is a ViewGroup whose first child is its label TextView; an empty
        // label fails the test.
        assertTrue("with its word", ((android.widget.TextView) ((android.view.ViewGroup) button).getChildAt(0)).getText().length() > 0);
        button.performClick();
        // Idling runs whatever the click posted before the caller checks its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** asks the upload service for a slot (XEP-0363) and PUTs the file there; gives its GET url */
    private static String upload(Socket peer, String name, byte[] data) throws Exception {
        // The slot request carries the file's name and its byte count, which is the size the later
        // PUT must match.
        write(peer.getOutputStream(), "<iq type='get' to='upload." + DOMAIN + "' id='slot1'><request xmlns='urn:xmpp:http:upload:0'"
                + " filename='" + name + "' size='" + data.length + "'/></iq>");
        // Reads the socket up to the closing iq tag, the end of the upload service's answer.
        String answer = readUntil(peer.getInputStream(), "</iq>");
        // Both patterns take the url attribute in single quotes from the get and put elements;
        // each failed assertion prints the whole answer.
        Matcher get = Pattern.compile("<get[^>]*url='([^']+)'").matcher(answer);
        assertTrue(answer, get.find());
        Matcher put = Pattern.compile("<put[^>]*url='([^']+)'").matcher(answer);
        assertTrue(answer, put.find());
        // The file goes by HTTP PUT to the slot's put url, outside the XMPP connection.
        HttpURLConnection c = (HttpURLConnection) new URL(put.group(1)).openConnection();
        c.setRequestMethod("PUT");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(data);
        }
        // getResponseCode sends the request and waits; 201 Created is expected for a stored
        // upload.
        assertEquals(201, c.getResponseCode());
        return get.group(1);
    }
}
