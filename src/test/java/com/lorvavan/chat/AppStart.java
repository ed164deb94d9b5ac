package com.lorvavan.chat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: starts the stand-in servers of stubs/ (HTTP and XMPP, on this
 * machine), boots the real App and opens the launcher activity (or the one named
 * by -Dactivity=..., with -Dextras=key=value,...), follows every activity that gets started, idles
 * the main looper, prints each screen shown and writes a PNG of it to target/screens/.
 * Not a test: surefire runs it only when named (-Dtest=AppStart).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    private static final String LAUNCHER = "com.lorvavan.chat.module.splash.SplashActivity";

    @Test
    public void start() throws Exception {
        stubs.server.StandInServer.main(new String[0]);
        Intent intent = new Intent().setComponent(new ComponentName(RuntimeEnvironment.getApplication(),
                System.getProperty("activity", LAUNCHER)));
        if (Boolean.getBoolean("signin")) {
            // -Dsignin=true: the splash screen signs in first (config, login, XMPP), as a person gets there
            Activity splash = Robolectric.buildActivity(Class.forName(LAUNCHER).asSubclass(Activity.class)).setup().get();
            for (int i = 0; i < 100 && shadowOf(splash).peekNextStartedActivity() == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
                Thread.sleep(50);
            }
            // the person allows the camera and microphone when the call screen asks
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA", "android.permission.RECORD_AUDIO");
        } else if (System.getProperty("activity") != null) {
            // what the splash screen does first: the config (built-in addresses until fetched)
            config.AppConfigHolder.getInstance().prepare();
        }
        String extras = System.getProperty("extras", "");
        for (String pair : extras.isEmpty() ? new String[0] : extras.split(",")) {
            String[] kv = pair.split("=", 2);
            if (kv.length > 1 && kv[1].contains("#")) { // an enum constant: key=pkg.Type#NAME
                String[] e = kv[1].split("#");
                intent.putExtra(kv[0], (java.io.Serializable) Enum.valueOf(Class.forName(e[0]).asSubclass(Enum.class), e[1]));
            } else {
                intent.putExtra(kv[0], kv.length > 1 ? kv[1] : "");
            }
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        for (int screen = 1; intent != null && screen <= 10; screen++) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            for (int i = 0; i < 20; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
                Thread.sleep(200); // real time for the network threads (login, XMPP)
                if (i == 1) {
                    capture(activity.getWindow().getDecorView(), new File(dir, screen + "-" + type.getSimpleName() + "-opening.png"));
                }
            }
            File png = new File(dir, screen + "-" + type.getSimpleName() + ".png");
            capture(activity.getWindow().getDecorView(), png);
            System.out.println("screen " + screen + ": " + type.getName() + (activity.isFinishing() ? " (finished)" : "") + " -> " + png);
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    private static void capture(View root, File png) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
