/*
 * Detects screenshots by watching MediaStore image changes and tells registered listeners about
 * them. On each change, a MediaStoreObserver reads the newest image row, works out its size, and
 * passes it to handleMediaContentChange. That method logs an analytics event, then accepts the
 * image only if it is recent, fits the screen and has a screenshot-like path. Accepted paths are
 * remembered in a shared list so each file is reported once, and listeners are called on the main
 * thread after a short delay.
 */
package com.lorvavan.chat.utility;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import app.analytics.AnalyticsEvents;
import com.lorvavan.chat.App;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class ScreenshotManager {
    /**
     * Columns read for the newest image. They are looked up by name, so their order does not
     * matter.
     */
    public static final String[] SCREENSHOT_PROJECTION = new String[] {
            MediaStore.Images.ImageColumns.DATA,
            "date_added",
            MediaStore.Images.ImageColumns.WIDTH,
            MediaStore.Images.ImageColumns.HEIGHT,
    };
    /**
     * Each keyword is matched as a substring of the lower-cased file path.
     */
    public static final String[] SCREENSHOT_KEYWORDS = new String[] {
            "screenshot", "screen_shot", "screen-shot", "screen shot",
            "screencapture", "screen_capture", "screen-capture", "screen capture",
            "screencap", "screen_cap", "screen-cap", "screen cap",
            "Screenshots",
    };
    /**
     * Paths already reported. The list is shared by all instances and kept at 20 entries or fewer.
     */
    public static final ArrayList SCREENSHOT_RECENT_PATHS = new ArrayList();
    /**
     * Real display size in pixels, set once by the first constructor. It is null when it could not
     * be read, which turns the size check off.
     */
    public static Point screenSize;
    /**
     * Compared directly with the image's date_added value, so it must use the same unit, seconds
     * since the epoch. Images added before it are ignored, and zero accepts any time.
     */
    public long startTime = 0;
    /**
     * Holds OnScreenshotListener objects, which are cast back when notified.
     */
    public final ArrayList listeners = new ArrayList();
    public ScreenshotManager.MediaStoreObserver internalObserver;
    public ScreenshotManager.MediaStoreObserver externalObserver;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Context context;

    public static final class InstanceHolder {
        /**
         * Created on first access to InstanceHolder, using the application from App.instance.
         */
        public static final ScreenshotManager instance = new ScreenshotManager(App.instance);
    }

    public final class MediaStoreObserver extends ContentObserver {
        public final Uri uri;

        /**
         * Runs on every change to the watched URI, whatever changed, and reads only the most
         * recently added row.
         */
        @Override
        public final void onChange(boolean selfChange) {
            super.onChange(selfChange);
            Cursor cursor = null;
            long dateTaken = 0L;
            int width = 0;
            int height = 0;

            try {
                String path;
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Bundle queryArgs = new Bundle();
                    // These keys are the ContentResolver limit and SQL sort-order query arguments.
                    // They replace the LIMIT clause that older versions append to the sort order.
                    queryArgs.putInt("android:query-arg-limit", 1);
                    queryArgs.putString("android:query-arg-sql-sort-order", "date_added DESC");
                    cursor = ScreenshotManager.this.context.getContentResolver().query(this.uri, ScreenshotManager.SCREENSHOT_PROJECTION, queryArgs, null);
                } else {
                    cursor = ScreenshotManager.this.context.getContentResolver().query(this.uri, ScreenshotManager.SCREENSHOT_PROJECTION, (String)null, (String[])null, "date_added DESC LIMIT 1");
                }

                if(cursor == null) {
                    return;
                }

                if(!cursor.moveToFirst()) {
                    return;
                }

                // "_data" is the same column as DATA in the projection.
                int path_i = cursor.getColumnIndex("_data");
                int date_i = cursor.getColumnIndex("date_added");
                int width_i = cursor.getColumnIndex(MediaStore.Images.ImageColumns.WIDTH);
                int height_i = cursor.getColumnIndex(MediaStore.Images.ImageColumns.HEIGHT);

                path = cursor.getString(path_i);
                dateTaken = cursor.getLong(date_i);

                // Uses the stored dimensions when both columns exist; otherwise it decodes the
                // file's bounds.
                if(width_i >= 0 && height_i >= 0) {
                    width = cursor.getInt(width_i);
                    height = cursor.getInt(height_i);
                } else {
                    Point size = ScreenshotManager.getImageSize(path);
                    width = size.x;
                    height = size.y;
                }

                // The file is decoded again so that a stored width or height of 0 can be filled
                // in.
                Point size = ScreenshotManager.getImageSize(path);
                if(width == 0) {
                    width = size.x;
                }

                if(height == 0) {
                    height = size.y;
                }

                ScreenshotManager.this.handleMediaContentChange(dateTaken, path, width, height);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The cursor is closed on every path, including the early returns.
                if(cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }

            }
        }

        public MediaStoreObserver(Uri uri, Handler handler) {
            super(handler);
            this.uri = uri;
        }
    }

    /**
     * Rejects a null context, then fills the shared screen size only if no earlier instance has
     * done so.
     */
    public ScreenshotManager(App context) {
        if(context == null) {
            throw new IllegalArgumentException("The context must not be null.");
        } else {
            this.context = context;
            if(ScreenshotManager.screenSize == null) {
                Point point = null;

                try {
                    point = new Point();
                    ((WindowManager) context.getSystemService("window")).getDefaultDisplay().getRealSize(point);
                } catch (Exception e) {
                    point = null;
                    e.printStackTrace();
                }

                ScreenshotManager.screenSize = point;
                if(ScreenshotManager.screenSize == null) {
                    Log.w("ScreenShotListenManager", "Get screen real size failed.");
                }

            }
        }
    }

    /**
     * Throws if not called on the main looper. One stack frame, at index 3, is added to the
     * message to point at the call that broke the rule.
     */
    public static void checkMainThread() {
        if(Looper.myLooper() != Looper.getMainLooper()) {
            StackTraceElement[] stackElements = Thread.currentThread().getStackTrace();
            String methodMsg = null;
            if(stackElements.length >= 4) {
                methodMsg = stackElements[3].toString();
            }

            throw new IllegalStateException("Call the method must be in main thread: " + methodMsg);
        }
    }

    /**
     * Reads only the image bounds without decoding pixels, and gives (0, 0) if an exception is
     * thrown.
     */
    public static Point getImageSize(String imagePath) {
        BitmapFactory.Options options = null;
        int width = 0;
        int height = 0;

        try {
            options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imagePath, options);
            width = options.outWidth;
            height = options.outHeight;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new Point(width, height);
    }

    /**
     * Every change is first reported to analytics with its path, size and time, before any
     * screenshot check.
     */
    public final void handleMediaContentChange(long dateTaken, String data, int width, int height) {
        final Map properties = new HashMap();
        properties.put("data", data);
        properties.put("height", String.valueOf(height));
        properties.put("width", String.valueOf(width));
        properties.put("time", String.valueOf(dateTaken));
        AnalyticsEvents.getEventTracker().notifyEventWithParams("event_screenshot_data_detail", properties);

        boolean isScreenshot = false;
        // The image counts only if it was added no earlier than startTime and at most 10 seconds
        // ago. With now at 1000 s, an image added at 995 s passes and one added at 985 s does not.
        if(dateTaken >= this.startTime && (System.currentTimeMillis() / 1000L) - dateTaken <= 10L) {
            // The image must fit the screen in either orientation and its path must look like a screenshot
            boolean sizeMatches = ScreenshotManager.screenSize == null || (width <= screenSize.x && height <= screenSize.y || height <= screenSize.x && width <= screenSize.y);

            // With a 1080 x 2400 screen, a 2400 x 1080 image passes through the swapped check,
            // while a 1440 x 3040 image fails in both orientations.
            if(sizeMatches && !TextUtils.isEmpty(data)) {
                String lowerData = data.toLowerCase();
                String[] keywords = ScreenshotManager.SCREENSHOT_KEYWORDS;
                int kCount = keywords.length;

                for(int k = 0; k < kCount; ++k) {
                    String keyword = keywords[k];
                    if(lowerData.contains(keyword)) {
                        isScreenshot = true;
                        break;
                    }
                }
            }
        }

        if(isScreenshot) {
            // With no listeners the path is not recorded, so the same image can still be reported
            // after a listener is added.
            if(!this.listeners.isEmpty()) {
                String path = data;
                boolean contained = false;
                if(SCREENSHOT_RECENT_PATHS.contains(data)) {
                    contained = true;
                } else {
                    // At 20 entries the five oldest are removed before adding, so the list drops
                    // to 15 and then grows to 16.
                    if(SCREENSHOT_RECENT_PATHS.size() >= 20) {
                        SCREENSHOT_RECENT_PATHS.subList(0, 5).clear();
                    }

                    SCREENSHOT_RECENT_PATHS.add(data);
                }

                if(!contained) {
                    try {
                        // Listeners are called after 1.5 seconds, on the main thread, with a file
                        // URI for the path. Errors go to GlideUtils, which prints them.
                        Observable.timer(1500L, TimeUnit.MILLISECONDS)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(time -> {
                                    // The listener list is read when the timer fires, so listeners
                                    // added or removed during the delay are taken into account.
                                    for (Object listener : listeners) {
                                        ((OnScreenshotListener) listener).onScreenshotTaken(Uri.fromFile(new File(path)));
                                    }
                                }, new GlideUtils());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            Log.w("ScreenShotListenManager", "Media content changed, but not screenshot: path = " + data + "; size = " + width + " * " + height + "; date = " + dateTaken);
        }
    }

    /**
     * Must run on the main thread. Unregisters both observers, ignoring errors from the resolver,
     * then resets the start time and drops every listener. The shared list of reported paths is
     * kept.
     */
    public final void stopListening() {
        ScreenshotManager.checkMainThread();
        if(this.internalObserver != null) {
            try {
                this.context.getContentResolver().unregisterContentObserver(this.internalObserver);
            } catch (Exception e) {
                e.printStackTrace();
            }

            this.internalObserver = null;
        }

        if(this.externalObserver != null) {
            try {
                this.context.getContentResolver().unregisterContentObserver(this.externalObserver);
            } catch (Exception e) {
                e.printStackTrace();
            }

            this.externalObserver = null;
        }

        this.startTime = 0L;
        this.listeners.clear();
    }

    public interface OnScreenshotListener {
        void onScreenshotTaken(Uri uri);
    }
}
