/*
 * Static helpers shared by screens. They cover: finding activities and checking they are alive;
 * screen and status bar sizes; system UI and window flags; soft keyboard control with a remembered
 * keyboard height; leak cleanup for the input method manager and web views; camera, album and crop
 * intents; EXIF rotation; bitmap cropping, blurring and transparency checks; and choosing and
 * loading image URLs. Methods without a context argument use App.instance. Photo intents go
 * through startForResult, and the caller reads each result in onActivityResult by the REQUEST_
 * code.
 */
package com.lorvavan.chat.utility;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.FileUriExposedException;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lorvavan.chat.App;
import com.lorvavan.chat.model.UserProfile;
import com.lorvavan.chat.module.api.ApiCallback;
import com.lorvavan.chat.module.api.ApiHelper;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.ui.widgets.BackPressedListener;
import com.parau.pro.videochat.R;

import co.weldania.core.dao.User;
import resource.MaterialManager;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * Screen, window, keyboard, photo and image helpers shared by the screens.
 */
public final class UIHelper {
    /** Request codes the photo callers handle in onActivityResult. */
    public static final int REQUEST_ALBUM = 16;
    public static final int REQUEST_CAMERA = 17;
    public static final int REQUEST_CROP = 6709;

    /**
     * Keyboard height in px for this process. It stays 0 until saveKeyboardHeight or
     * ensureKeyboardHeight fills it, and is read and written without locking.
     */
    public static int keyboardHeight;

    public static void showToast(String text) {
        // Uses the application context, so no activity is needed; like any Toast it must be shown
        // from a thread with a Looper.
        Toast.makeText(App.instance, text, Toast.LENGTH_SHORT).show();
    }

    public static boolean isValidActivity(Context context) {
        // Only a context that is itself an activity passes; a wrapper around one gives false, so
        // unwrap with getActivity first.
        return context instanceof Activity && !((Activity) context).isFinishing();
    }

    public static boolean isActivityAlive(Context context) {
        // isDestroyed also catches an activity that has already been destroyed but never reported
        // finishing, as after a configuration change.
        return isValidActivity(context) && !((Activity) context).isDestroyed();
    }

    public static Activity getActivityFromView(View view) {
        return view == null ? null : getActivity(view.getContext());
    }

    public static Activity getActivity(Context context) {
        // Walks the wrapper chain, so a themed wrapper around an activity still yields the
        // activity. Reaching a non-wrapper, such as the application's base context, ends the loop
        // with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** The "root" extra the current screen was opened with, passed on to the next screen. */
    public static String getRoot(Context context) {
        Activity activity = getActivity(context);
        // Null when no activity is found, it has no intent, or the extra isn't set.
        return activity == null || activity.getIntent() == null ? null : activity.getIntent().getStringExtra("root");
    }

    /** Class name of the activity on top of this app's task. */
    public static String getForegroundActivity() {
        ActivityManager manager = (ActivityManager) App.instance.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = manager == null ? null : manager.getRunningTasks(1);
        // A missing service, an empty task list or no top activity each give null rather than
        // throwing.
        if (tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null) {
            return null;
        }
        return tasks.get(0).topActivity.getClassName();
    }

    public static boolean isRTL(Context context) {
        // Reads the configuration, so it works before any view is laid out.
        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return App.instance.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenHeight(float ratio) {
        // The cast truncates: ratio 0.5 on a 1921 px screen gives 960.
        return (int) (getScreenHeight() * ratio);
    }

    public static int getScreenRealHeight() {
        WindowManager windowManager = (WindowManager) App.instance.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        // getRealMetrics counts the whole display including system bars, while the resource
        // metrics used above can leave out the navigation bar.
        windowManager.getDefaultDisplay().getRealMetrics(metrics);
        return metrics.heightPixels;
    }

    public static int getScreenHeightWithStatusBar(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Adds the status bar to the window's reported height; for example, 1794 + 72 = 1866.
        return metrics.heightPixels + getStatusBarHeight(activity);
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the framework dimen by name; an id of 0 means it isn't defined, and the height
        // is then 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** The status bar height the content is drawn under: none before translucent bars (API 19). */
    public static int getInsetStatusBarHeight(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? getStatusBarHeight(context) : 0;
    }

    /** Moves the view's content below the status bar by adding its height to the top padding. */
    public static void fixStatusBar(View view) {
        // Adds to the top padding rather than replacing it, so it must be called only once per
        // view.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + getInsetStatusBarHeight(view.getContext()),
                view.getPaddingRight(), view.getPaddingBottom());
    }

    /** Keeps the view's top padding equal to the status bar inset the window reports. */
    public static void fixStatusBarByInsets(View view) {
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
            // Replaces the top padding rather than adding to it, so repeated inset passes give the
            // same result. Returning the insets unconsumed passes them on to the children.
            v.setPadding(v.getPaddingLeft(), insets.getSystemWindowInsetTop(), v.getPaddingRight(), v.getPaddingBottom());
            return insets;
        });
        // Asks for a new inset pass so the listener runs even if insets were already dispatched.
        ViewCompat.requestApplyInsets(view);
    }

    public static void setAndroidNativeLightStatusBar(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // true sets the light-status-bar flag, which draws dark icons for a light background; all
        // other visibility bits are kept.
        decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static void hideNavigationBar(Activity activity) {
        // Replaces every existing system UI flag. Sticky immersive mode shows the bar briefly on a
        // swipe and then hides it again.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
    }

    public static void setKeepScreenOn(Window window) {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public static void setKeepScreenOff(Window window) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /** Makes the dialog as wide as the screen less marginDp on each side. */
    public static void setDialogSize(Dialog dialog, int marginDp) {
        Window window = dialog.getWindow();
        if (window != null) {
            // If 16dp is 48 px, a 1080 px screen gives a dialog 1080 - 96 = 984 px wide. Height
            // follows the content.
            window.setLayout(getScreenWidth(dialog.getContext()) - DeviceUtils.dpToPx(marginDp) * 2,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public static void setOnClickListener(View view, View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    /** Runs the action once, before the view's next draw (when its size is known). */
    public static void onViewPreDrawCallback(final View view, final Runnable action) {
        view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removed before running, so the action runs only once even if it causes another
                // draw. Returning true lets this draw go ahead.
                view.getViewTreeObserver().removeOnPreDrawListener(this);
                action.run();
                return true;
            }
        });
    }

    public static void dispose(Disposable disposable) {
        // Null and already disposed subscriptions are skipped.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /** Hands the back press to the fragment when it handles back presses; true when it consumed it. */
    public static boolean dispatchBackable(Fragment fragment) {
        // Null and fragments that don't implement the listener give false, so the caller handles
        // the press itself.
        return fragment instanceof BackPressedListener && ((BackPressedListener) fragment).onBackPressed();
    }

    public static void openUrl(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Starting from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, or startActivity
        // throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // If no app handles the URL, the exception is printed and nothing opens.
            e.printStackTrace();
        }
    }

    /** Opens the store page in the Play Store app, else in the browser. */
    public static void goToGpPlayStore(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage("com.android.vending");
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            openUrl(context, "https://play.google.com/store/apps/details?id=" + uri.getQueryParameter("id"));
        }
    }

    public static String getErrorTips(Context context, Throwable error, boolean checkNetwork) {
        // The offline message appears only when a check is asked for and no network is found;
        // every other case gives the bad-connection message.
        if (checkNetwork && !DeviceUtils.isNetworkAvailable(context)) {
            return context.getString(R.string.no_internet_connection);
        }
        return context.getString(R.string.bad_network_connection);
    }

    /** The number a TextView shows, 0 when it shows none. */
    public static long getTextNumber(TextView textView) {
        try {
            // Strips every non-digit and parses what is left. "1,234 coins" gives 1234 and "-5"
            // gives 5. No digits, or a value past Long.MAX_VALUE, fails to parse and gives 0.
            return Long.parseLong(textView.getText().toString().replaceAll("[^0-9]", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Age in years from a "yyyy-MM-dd" birthday, 0 when there is none. */
    public static int getAge(String birthday) {
        if (TextUtils.isEmpty(birthday)) {
            return 0;
        }
        // UserProfile.Birthday parses the string and TimeFormatter works out the years from now.
        return TimeFormatter.getAge(System.currentTimeMillis(), UserProfile.Birthday.parseFormatedString(birthday));
    }

    public static void showSystemKeyBoard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Focuses the view first, because showSoftInput only acts on the view the input method
            // is serving.
            view.requestFocus();
            imm.showSoftInput(view, 0);
        }
    }

    public static void hideSystemKeyBoard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Takes the window token from the view, so any view in the window can close the
            // keyboard.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private static SharedPreferences keyboardPreferences() {
        // A private preferences file named "keyboard" holding one int under "keyboard_height".
        return App.instance.getSharedPreferences("keyboard", Context.MODE_PRIVATE);
    }

    public static void saveKeyboardHeight(int height) {
        // Zero or negative heights are ignored, so measuring a closed keyboard never overwrites a
        // real height. apply writes to disk in the background.
        if (height > 0) {
            keyboardHeight = height;
            keyboardPreferences().edit().putInt("keyboard_height", height).apply();
        }
    }

    /** The last keyboard height seen, else the saved one, else a third of the screen height. */
    public static int ensureKeyboardHeight(String tag) {
        if (keyboardHeight <= 0) {
            // Refills only when the cache is 0 or less. With nothing saved, a 1920 px screen gives
            // 640, which then stays for the process without being saved.
            keyboardHeight = keyboardPreferences().getInt("keyboard_height", getScreenHeight() / 3);
        }
        return keyboardHeight;
    }

    /** Drops the InputMethodManager's references to the activity's views. */
    public static void fixInputMethodManagerLeak(Context context) {
        if (context == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // A field is cleared only when it holds a view from this same context, so views of other
        // activities are left alone.
        for (String name : new String[]{"mCurRootView", "mServedView", "mNextServedView"}) {
            try {
                Field field = InputMethodManager.class.getDeclaredField(name);
                // These are private framework fields. If one doesn't exist on a given release, or
                // access is refused, the Throwable is caught and that field is skipped.
                field.setAccessible(true);
                Object value = field.get(imm);
                if (value instanceof View && ((View) value).getContext() == context) {
                    field.set(imm, null);
                }
            } catch (Throwable e) {
            }
        }
    }

    /** Detaches and destroys the web view. */
    public static void fixWebViewLeak(WebView webView, ViewGroup parent, Object... bridges) {
        if (webView == null) {
            return;
        }
        if (parent != null) {
            // The web view is removed from its parent before being destroyed; a null parent skips
            // this step.
            parent.removeView(webView);
        }
        webView.stopLoading();
        webView.removeAllViews();
        // Loading stops and child views are removed before destroy is called.
        webView.destroy();
    }

    public static LinearLayoutManager getStackEndSpeedyLinearLayoutManager(Context context) {
        LinearLayoutManager layoutManager = new LinearLayoutManagerWrapper(context);
        // Stacking from the end fills the list from the bottom up, with the last item kept next to
        // the bottom edge.
        layoutManager.setStackFromEnd(true);
        return layoutManager;
    }

    public static File createImageFile(Context context) throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        // createTempFile adds a unique number, so two calls in the same second still get separate
        // files. If getExternalCacheDir returns null, Java's default temp folder is used.
        return File.createTempFile("JPEG_" + timeStamp + "_", ".jpg", context.getExternalCacheDir());
    }

    /** Starts the camera writing into a new file, returned so the caller can read it on REQUEST_CAMERA. */
    public static File takePhoto(Activity activity) {
        if (!isActivityAlive(activity)) {
            return null;
        }
        try {
            File file = createImageFile(activity);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
            activity.startActivityForResult(intent, REQUEST_CAMERA);
            return file;
        } catch (IOException | ActivityNotFoundException | FileUriExposedException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void getPhotoFromAlbum(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startForResult(activity, intent, REQUEST_ALBUM);
    }

    /** The system photo picker (API 33+), which needs no storage permission. */
    public static void openPhotoSelector(Activity activity) {
        // The result comes back under REQUEST_ALBUM, like getPhotoFromAlbum, so one
        // onActivityResult branch handles both.
        Intent intent = new Intent(MediaStore.ACTION_PICK_IMAGES);
        intent.setType("image/*");
        startForResult(activity, intent, REQUEST_ALBUM);
    }

    public static void cropPhoto(Uri source, Uri output, int aspectX, int aspectY, Activity activity) {
        // Only some gallery or camera apps handle this action; without one, startForResult catches
        // ActivityNotFoundException.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        // Grants the crop app permission to read the source uri and write the output uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        intent.putExtra("scale", true);
        // Keeps the image out of the result intent; the crop is written to output instead.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        // The enum name, "JPEG".
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startForResult(activity, intent, REQUEST_CROP);
    }

    private static void startForResult(Activity activity, Intent intent, int requestCode) {
        // A finishing or destroyed activity starts nothing.
        if (!isActivityAlive(activity)) {
            return;
        }
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /** Rotation in degrees recorded in the photo's EXIF data. */
    public static int getPhotoDegree(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            // Only the three plain rotations are mapped; flipped or transposed orientations and a
            // missing tag give 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            // An unreadable file also gives 0.
            return 0;
        }
    }

    public static Bitmap rotateBitmap(int degree, Bitmap bitmap) {
        if (degree == 0 || bitmap == null) {
            // With no rotation the same object comes back, otherwise a new bitmap; the input is
            // never recycled here.
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // With filtering on; at 90 or 270 degrees the width and height swap.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** Rotates the image file in place by the given degrees. */
    public static void rotateImageFile(String path, int degree) {
        if (degree == 0) {
            return;
        }
        // Decodes the whole file at full size in memory; an undecodable file is left unchanged.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return;
        }
        Bitmap rotated = rotateBitmap(degree, bitmap);
        try (FileOutputStream out = new FileOutputStream(path)) {
            // Always re-encoded as JPEG at quality 100. Bitmap.compress writes no EXIF, so the old
            // orientation tag is gone afterwards.
            rotated.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** A circle cut from the centre of the bitmap, size pixels across. */
    public static Bitmap getCroppedBitmap(Bitmap bitmap, int size) {
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        // A centred square: 400x300 gives side 300, x offset 50 and y offset 0.
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
        Bitmap scaled = Bitmap.createScaledBitmap(square, size, size, true);
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The opaque circle is drawn first as a mask.
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // SRC_IN keeps the bitmap's pixels only where the circle is opaque, so the corners stay
        // transparent.
        canvas.drawBitmap(scaled, 0, 0, paint);
        return output;
    }

    /** A blurred copy: scaled down and back up with filtering. */
    public static Bitmap getBlurBitmap(Bitmap bitmap) {
        // Divides each side by 16, keeping at least 1 px: 800x600 becomes 50x37 and is scaled back
        // to 800x600. Filtering on both scalings produces the blur.
        int width = Math.max(1, bitmap.getWidth() / 16);
        int height = Math.max(1, bitmap.getHeight() / 16);
        Bitmap small = Bitmap.createScaledBitmap(bitmap, width, height, true);
        return Bitmap.createScaledBitmap(small, bitmap.getWidth(), bitmap.getHeight(), true);
    }

    public static boolean isBitmapTransparent(Bitmap bitmap) {
        if (bitmap == null || !bitmap.hasAlpha()) {
            // A null bitmap counts as transparent; a bitmap with no alpha channel can't be
            // transparent.
            return bitmap == null;
        }
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                // Alpha is the top byte of the ARGB int, and the first pixel with any alpha ends
                // the scan. Pixels are read one at a time.
                if ((bitmap.getPixel(x, y) >>> 24) != 0) {
                    return false;
                }
            }
        }
        return true;
    }

    public static Bitmap buildViewDrawCache(View view) {
        // The view must already be laid out, since createBitmap rejects a width or height of 0.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static String getAnchorHeadUrl(VCProto.MatchAnchorItem item) {
        return item == null || item.vcard == null ? null : item.vcard.avatarUrl;
    }

    /** The first album photo, else the avatar. */
    public static String getAnchorPhotoUrl(VCProto.MatchAnchorItem item) {
        // An empty first album entry also falls back to the avatar.
        if (item != null && item.vcard != null && item.vcard.albums != null && item.vcard.albums.length > 0
                && !TextUtils.isEmpty(item.vcard.albums[0])) {
            return item.vcard.albums[0];
        }
        return getAnchorHeadUrl(item);
    }

    /** One of the profile's album photos at random, else the avatar. */
    public static String getRandomImage(UserProfile profile) {
        List<String> albums = profile.getAlbums();
        if (albums == null || albums.isEmpty()) {
            return profile.getAvatarUrl();
        }
        // Makes a new Random each call; every album entry is equally likely.
        return albums.get(new Random().nextInt(albums.size()));
    }

    /** Loads the local file when it exists, else the url. */
    public static void loadUrlOrPathImage(ImageView imageView, String url, String path, int placeholder) {
        // An existing local file wins even when a url is also given; otherwise the url string,
        // which may be null, goes to Glide.
        Object model = !TextUtils.isEmpty(path) && new File(path).exists() ? new File(path) : url;
        // The same placeholder shows while loading and on error.
        Glide.with(imageView).load(model).apply(new RequestOptions().placeholder(placeholder).error(placeholder)).into(imageView);
    }

    public static boolean hasDownloaded(String url) {
        String localPath = MaterialManager.getInstance().getLocalPath(url);
        // Downloaded means MaterialManager knows a local path for the url and the file is still
        // there.
        return !TextUtils.isEmpty(localPath) && new File(localPath).exists();
    }

    /** Loads the user's avatar as a circle of size pixels; the placeholder image when it can't be had. */
    public static void loadCircleAvatarFromJid(String jid, final int size, final int placeholder,
                                               final ResultCallback<Bitmap> callback) {
        ApiHelper.requestUser(null, jid, new ApiCallback<User>() {
            @Override
            public void onFail(String message) {
                // placeholder must be a bitmap resource; decodeResource returns null for
                // non-bitmap drawables such as vectors.
                callback.onResult(BitmapFactory.decodeResource(App.instance.getResources(), placeholder));
            }

            @Override
            public void onSuccess(User user) {
                // Loads with the application context, so the request isn't tied to any screen;
                // circle crop with override gives a size by size circle.
                Glide.with(App.instance).asBitmap().load(user.getAvatarURL())
                        .apply(RequestOptions.circleCropTransform().override(size))
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                callback.onResult(resource);
                            }

                            @Override
                            public void onLoadFailed(Drawable errorDrawable) {
                                // Sends a failed image load down the same placeholder path as a
                                // failed user request.
                                onFail(null);
                            }

                            @Override
                            public void onLoadCleared(Drawable placeholderDrawable) {
                            }
                        });
            }
        });
    }
}
