package com.lorvavan.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.prefs.ConfigPreferences;

/**
 * Boots the real App from the manifest. After a first start the preferences record this build's
 * version code, which the next start compares to detect an update.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void firstStartRecordsThisBuildsVersionCode() {
        Application application = RuntimeEnvironment.getApplication();
        assertTrue(application instanceof App);
        assertEquals(21, ConfigPreferences.getInstance().getInt("app_version_code"));
    }
}
