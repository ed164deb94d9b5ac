/*
 * Provides two file helpers. readDefaultJson reads the bundled default_sku.json asset whole as
 * UTF-8 text. saveWatermarkedBitmap draws optional text on a mutable ARGB copy of a bitmap and
 * writes it as WebP to a path, creating parent folders as needed. Both close their stream in a
 * finally block, whether or not an exception occurs.
 */
package com.lorvavan.chat.utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ImageUtils {
    /** Asset holding the SKU list used until the server's list is cached. */
    public static final String DEFAULT_JSON_ASSET = "default_sku.json";

    public static String readDefaultJson(Context context) throws IOException {
        InputStream in = null;
        try {
            in = context.getAssets().open(DEFAULT_JSON_ASSET);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            // Reads 4 KB at a time until read returns -1 at the end of the asset.
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return out.toString("UTF-8");
        } finally {
            IoUtils.closeQuietly(in);
        }
    }

    /** Writes a copy of the bitmap, the watermark text drawn at its bottom left, as WebP. */
    public static void saveWatermarkedBitmap(String path, Bitmap bitmap, int quality, String watermark) throws IOException {
        // Works on a mutable copy, so the caller's bitmap is left untouched and may be immutable.
        // The copy is recycled in the finally block.
        Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (!TextUtils.isEmpty(watermark)) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.WHITE);
            // Text size scales with the image: a 900 px wide image gets 30 px text, and small
            // images never go below 12 px.
            paint.setTextSize(Math.max(12, copy.getWidth() / 30f));
            paint.setShadowLayer(2, 1, 1, Color.BLACK);
            // The text sits half a text size in from the left and its baseline half a text size
            // above the bottom, which is 15 px each for that image.
            new Canvas(copy).drawText(watermark, paint.getTextSize() / 2, copy.getHeight() - paint.getTextSize() / 2, paint);
        }
        // Creates any missing parent folders, since FileOutputStream can't create them.
        new java.io.File(path).getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(path);
        try {
            // quality is 0 to 100, as Bitmap.compress expects.
            copy.compress(Bitmap.CompressFormat.WEBP, quality, out);
            out.flush();
        } finally {
            IoUtils.closeQuietly(out);
            copy.recycle();
        }
    }
}
