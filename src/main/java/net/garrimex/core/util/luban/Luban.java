/*
 * Compresses one image file. with, load and setCompressListener set it up; launch then calls
 * onStart on the caller's thread and, on a new thread, reads the image size, picks a power-of-two
 * sample size, decodes, and writes a quality-80 JPEG named by the current millis into the cache
 * folder. onSuccess gets that file and onError gets any exception, both on the UI thread.
 */
package net.garrimex.core.util.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;

import net.garrimex.core.util.concurrent.ApiExecutorFactory;

/**
 * Shrinks a picked image before upload: decodes it at most 1280 px on its long side and writes a
 * JPEG to the cache folder, off the UI thread, and hands the result back on the UI thread.
 */
public class Luban {
    private final Context context;
    private String path;
    private OnCompressListener listener;

    private Luban(Context context) {
        this.context = context;
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(String path) {
        this.path = path;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        this.listener = listener;
        return this;
    }

    public void launch() {
        // A listener must already be set, or this line throws.
        listener.onStart();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // Reads only the dimensions, without allocating pixels.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(path, options);
                    options.inSampleSize = 1;
                    // Doubles until the long side fits, e.g. for 4000 x 3000 the sides go 4000,
                    // 2000, then 1000 at a sample size of 4, so the image decodes at 1000 x 750.
                    while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 1280) {
                        options.inSampleSize *= 2;
                    }
                    options.inJustDecodeBounds = false;
                    Bitmap bitmap = BitmapFactory.decodeFile(path, options);
                    File out = new File(context.getCacheDir(), System.currentTimeMillis() + ".jpg");
                    try (FileOutputStream stream = new FileOutputStream(out)) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
                    }
                    ApiExecutorFactory.getHandlerExecutor().runOnUiThread(() -> listener.onSuccess(out));
                } catch (Exception e) {
                    // A file that won't decode leaves bitmap null, so the exception from the
                    // compress call also lands here.
                    ApiExecutorFactory.getHandlerExecutor().runOnUiThread(() -> listener.onError(e));
                }
            }
        }).start();
    }
}
