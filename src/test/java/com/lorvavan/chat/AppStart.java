package com.lorvavan.chat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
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
 * by -Dactivity=..., with -Dextras=key=value,key:int=3,... and -Dtap=<id name of a view to tap>, -Dback=true), follows every activity that gets started, idles
 * the main looper, prints each screen shown and writes a PNG of it (and of each dialog it shows) to target/screens/.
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
        // frames come at their vsync times on the looper's clock. Unpaused, each frame an animation
        // asks for moves the clock on and runs at once, so an animation that never ends keeps one
        // idle going for ever: the call's connect reveal (a render-thread animator, which nothing
        // drives under native graphics) holds its animator set running
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, new android.hardware.Camera.CameraInfo()); // the device's one camera
        Intent intent = new Intent().setComponent(new ComponentName(RuntimeEnvironment.getApplication(),
                System.getProperty("activity", LAUNCHER)));
        if (Boolean.getBoolean("signin")) {
            // -Dsignin=true: the splash screen signs in first (config, login, XMPP: a visitor), as a person gets there, then the named screen opens
            Activity splash = Robolectric.buildActivity(Class.forName(LAUNCHER).asSubclass(Activity.class)).setup().get();
            for (int i = 0; i < 100 && shadowOf(splash).peekNextStartedActivity() == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
                Thread.sleep(100);
            }
            shadowOf(splash).getNextStartedActivity(); // the home screen the splash opens is not shown
            // the person allows the camera and microphone when the call screen asks
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA", "android.permission.RECORD_AUDIO", "android.permission.READ_EXTERNAL_STORAGE");
        } else if (System.getProperty("activity") != null) {
            // what the splash screen does first: the config (built-in addresses until fetched)
            config.AppConfigHolder.getInstance().prepare();
        }
        String extras = System.getProperty("extras", "");
        for (String pair : extras.isEmpty() ? new String[0] : extras.split(",")) {
            String[] kv = pair.split("=", 2);
            putExtra(intent, kv[0], kv.length > 1 ? kv[1] : "");
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        for (int screen = 1; intent != null && intent.getComponent() != null && screen <= 10; screen++) { // not a system screen (a permission request)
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
            String tap = screen == 1 ? System.getProperty("tap") : null;
            if (tap != null) { // -Dtap=<view id name>: a tap on that view of the first screen (or of a dialog it shows)
                org.robolectric.shadows.ShadowActivity.IntentForResult left = Boolean.getBoolean("back") ? shadowOf(activity).getNextStartedActivityForResult() : null;
                if (left != null) { // -Dback=true: first the user comes back (cancelled) from the screen it started for a result
                    shadowOf(activity).receiveResult(left.intent, Activity.RESULT_CANCELED, null);
                    shadowOf(activity).getNextStartedActivity(); // that screen is left, not followed
                    for (int i = 0; i < 10; i++) {
                        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
                        Thread.sleep(200);
                    }
                }
                int id = activity.getResources().getIdentifier(tap, "id", activity.getPackageName());
                View view = activity.findViewById(id);
                for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
                    view = view == null && dialog.isShowing() ? dialog.findViewById(id) : view;
                }
                view.performClick();
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
            }
            File png = new File(dir, screen + "-" + type.getSimpleName() + ".png");
            capture(activity.getWindow().getDecorView(), png);
            System.out.println("screen " + screen + ": " + type.getName() + (activity.isFinishing() ? " (finished)" : "") + " -> " + png);
            int shown = 0;
            for (android.app.Dialog dialog : new java.util.LinkedHashSet<>(org.robolectric.shadows.ShadowDialog.getShownDialogs())) {
                if (dialog.isShowing() && (dialog.getOwnerActivity() == activity || activityOf(dialog.getContext()) == activity)) {
                    File dialogPng = new File(dir, screen + "-" + type.getSimpleName() + "-dialog" + (++shown) + ".png");
                    capture(dialog.getWindow().getDecorView(), dialogPng);
                    System.out.println("  dialog on screen " + screen + " -> " + dialogPng);
                }
            }
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    /**
     * key=value puts a string; key:int=1 an int and key:bool=true a boolean; key:api=requestX the
     * server's answer to ApiProvider.requestX(); bundle.key=value puts value (typed the same way)
     * into the bundle extra "bundle".
     */
    private static void putExtra(Intent intent, String key, String value) throws ClassNotFoundException {
        int dot = key.indexOf('.');
        if (dot > 0) {
            Bundle bundle = intent.getBundleExtra(key.substring(0, dot));
            Intent inner = new Intent().putExtras(bundle == null ? new Bundle() : bundle);
            putExtra(inner, key.substring(dot + 1), value);
            intent.putExtra(key.substring(0, dot), inner.getExtras());
        } else if (value.contains("#")) { // an enum constant: key=pkg.Type#NAME
            String[] e = value.split("#");
            intent.putExtra(key, (java.io.Serializable) Enum.valueOf(Class.forName(e[0]).asSubclass(Enum.class), e[1]));
        } else if (key.endsWith(":int")) {
            intent.putExtra(key.substring(0, key.length() - 4), Integer.parseInt(value));
        } else if (key.endsWith(":bool")) {
            intent.putExtra(key.substring(0, key.length() - 5), Boolean.parseBoolean(value));
        } else if (key.endsWith(":latlng")) { // key:latlng=LAT/LNG: a map position
            String[] ll = value.split("/");
            intent.putExtra(key.substring(0, key.length() - 7), new com.google.android.gms.maps.model.LatLng(Double.parseDouble(ll[0]), Double.parseDouble(ll[1])));
        } else if (key.endsWith(":api")) { // key:api=requestX: the server's answer to ApiProvider.requestX() (with -Dsignin=true)
            Object answer = ((io.reactivex.Observable<?>) invoke(com.lorvavan.chat.module.api.ApiProvider.class, value)).blockingFirst();
            intent.putExtra(key.substring(0, key.length() - 4), (android.os.Parcelable) answer);
        } else {
            intent.putExtra(key, value);
        }
    }

    private static Object invoke(Class<?> type, String method) {
        try {
            return type.getMethod(method).invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(method, e);
        }
    }

    private static Activity activityOf(android.content.Context context) {
        while (context instanceof android.content.ContextWrapper && !(context instanceof Activity)) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    private static void capture(View root, File png) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
