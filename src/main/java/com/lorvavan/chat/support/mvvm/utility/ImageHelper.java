package com.lorvavan.chat.support.mvvm.utility;

import android.content.res.Resources;

/** Image sizes the binding adapters request pictures at. */
public final class ImageHelper {

    /** Side of a filter/sticker item thumbnail, in dp. */
    private static final int FILTER_ITEM_SIZE_DP = 64;

    private ImageHelper() {
    }

    /** Side of a filter/sticker item thumbnail, in pixels. */
    public static int getFilterItemSize() {
        return Math.round(FILTER_ITEM_SIZE_DP * Resources.getSystem().getDisplayMetrics().density);
    }
}
