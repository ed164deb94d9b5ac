package com.lorvavan.chat.utility;

import static com.lorvavan.chat.StandIns.waitOnMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorvavan.chat.StandIns;
import com.lorvavan.chat.module.splash.SplashActivity;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.prefs.ConfigPreferences;
import app.session.SessionManager;
import config.AppConfigHolder;
import sensitive.SensitiveWordFilter;
import stubs.xmpp.StandInXmppServer;

/**
 * A download from the start: after sign-in, main_info names the server's word filter; the app
 * downloads its zip from the stand-in's file store (MediaCache), checks its md5 and loads the lists.
 */
@RunWith(RobolectricTestRunner.class)
public class WordFilterDownloadTest {

    @Rule
    public final StandIns.Server server = new StandIns.Server();
    private StandInXmppServer xmpp;

    @Before
    public void startXmpp() throws Exception {
        xmpp = StandIns.xmppServer();
        // versionCode is static and survives between tests in the same JVM, so resetting it to 0
        // makes the wait for 1 prove that this run did the download.
        SensitiveWordFilter.versionCode = 0;
    }

    @After
    public void stopXmpp() throws Exception {
        StandIns.stopXmpp(xmpp);
    }

    @Test
    public void startDownloadsTheWordFilter() throws Exception {
        // Only the splash start is driven here; sign-in, main_info and the filter download all
        // follow from it.
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitOnMainLooper(() -> SensitiveWordFilter.versionCode == 1);
        assertEquals(1, SensitiveWordFilter.versionCode);
        assertTrue(SensitiveWordFilter.pornWords.contains("nsfwword"));
        assertTrue(SensitiveWordFilter.discardWords.contains("spamword"));
        // getWordFilterZipPath(1) gives the path of the zip for version 1, which must still exist
        // after loading.
        assertTrue(new File(WordFilterLoader.getWordFilterZipPath(1)).exists());
        // The default of 0 makes a missing wordfilter_version fail the assertion instead of
        // matching it.
        assertEquals(1, ConfigPreferences.getInstance().getInt("wordfilter_version", 0));
    }
}
