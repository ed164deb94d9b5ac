/*
 * Reduces a bitmap to one translucent tint for use as an RxJava map step. It scales the image
 * down, averages the red, green and blue channels over every pixel, and returns that colour with a
 * fixed alpha.
 */
package com.lorvavan.chat.module.live;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.lorvavan.chat.App;
import com.lorvavan.chat.utility.DeviceUtils;

import io.reactivex.functions.Function;

/**
 * 求传入图片的平均颜色值，返回透明度 20% 的该颜色
 */
public final class AverageColorMapper implements Function<Bitmap, Integer> {

    @Override
    public Integer apply(Bitmap bitmap) throws Exception {
        int color = Color.TRANSPARENT;
        try {
            // Shrinking to a filtered 24 dp square bounds the loop cost: at a density of 2 that is
            // 48 by 48, or 2304 pixels. Any exception here, a null bitmap included, leaves the
            // result as Color.TRANSPARENT.
            Bitmap conbitmap = Bitmap.createScaledBitmap(bitmap,
                    DeviceUtils.dpToPxFor(App.instance, 24),
                    DeviceUtils.dpToPxFor(App.instance, 24), true);
            long count = 0, colorRed = 0, colorGreen = 0, colorBlue = 0;
            int pixel = 0;
            for (int j = 0; j < conbitmap.getHeight(); j++) {
                for (int k = 0; k < conbitmap.getWidth(); k++) {
                    pixel = conbitmap.getPixel(k, j);
                    count++;
                    colorRed += Color.red(pixel);
                    colorGreen += Color.green(pixel);
                    colorBlue += Color.blue(pixel);
                }
            }
            colorRed = colorRed / count;
            colorGreen = colorGreen / count;
            colorBlue = colorBlue / count;
            // Alpha 51 out of 255 is 20 percent opacity. Pixel alpha plays no part in the
            // averages.
            color = Color.argb(51, (int) colorRed, (int) colorGreen, (int) colorBlue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return color;
    }
}
