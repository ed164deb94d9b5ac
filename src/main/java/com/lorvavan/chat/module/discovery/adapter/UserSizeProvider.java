/*
 * Computes pixel sizes for user photo tiles in two-column and three-column grids. Width is the
 * screen width minus the divider dimension, divided by the column count, and height is that width
 * times 1.33. Each value is cached in a static field the first time it is asked for. Example: a
 * 1080 px screen with a 12 px divider gives 534 by 710 for two columns and 356 by 473 for three.
 */
package com.lorvavan.chat.module.discovery.adapter;

import android.content.res.Resources;

import com.lorvavan.chat.App;
import com.lorvavan.chat.utility.EscapeProguard;
import com.parau.pro.videochat.R;

public class UserSizeProvider implements EscapeProguard {

    private static final float ASPECT_RATIO = 1.33f;

    //use fix value for width and height
    private static int USER_ITEM_WIDTH = -1;
    /**
     * -1 marks a value not yet computed. Once set, a value stays fixed for the life of the
     * process, so later screen width changes are not picked up.
     */
    private static int USER_ITEM_HEIGHT = -1;
    private static int USER_ITEM_WIDTH_WITH_3SPAN = -1;
    private static int USER_ITEM_HEIGHT_WITH_3SPAN = -1;

    private static UserSizeProvider sInstance;

    public static UserSizeProvider getInstance() {
        // The inner null check under the class lock keeps a thread that waited on the lock from
        // creating a second instance.
        if (sInstance == null) {
            synchronized (UserSizeProvider.class) {
                if (sInstance == null) {
                    sInstance = new UserSizeProvider();
                }
            }
        }
        return sInstance;
    }

    public int computerUserItemPhotoHeight() {
        return computerUserItemPhotoHeight(ASPECT_RATIO);
    }

    public int computerUserItemPhotoHeight(float ratio) {
        // Only the first call's ratio is used. Later calls return the cached height whatever ratio
        // they pass.
        if (USER_ITEM_HEIGHT < 0) {
            USER_ITEM_HEIGHT = (int) (computerUserItemPhotoWidth() * ratio);
        }

        return USER_ITEM_HEIGHT;
    }

    public int computerUserItemPhotoWidth() {
        if (USER_ITEM_WIDTH < 0) {
            Resources resources = App.instance.getResources();
            int dm = resources.getDimensionPixelSize(R.dimen.home_item_divide_height);
            int screenWidth = resources.getDisplayMetrics().widthPixels;
            USER_ITEM_WIDTH = (screenWidth - dm) / 2;
        }

        return USER_ITEM_WIDTH;
    }

    public int computerUserItemPhotoHeightWith3Span() {
        if (USER_ITEM_HEIGHT_WITH_3SPAN < 0) {
            USER_ITEM_HEIGHT_WITH_3SPAN = (int) (computerUserItemPhotoWidthWith3Span() * ASPECT_RATIO);
        }

        return USER_ITEM_HEIGHT_WITH_3SPAN;
    }

    public int computerUserItemPhotoWidthWith3Span() {
        if (USER_ITEM_WIDTH_WITH_3SPAN < 0) {
            Resources resources = App.instance.getResources();
            int dm = resources.getDimensionPixelSize(R.dimen.home_item_divide_height);
            int screenWidth = resources.getDisplayMetrics().widthPixels;
            USER_ITEM_WIDTH_WITH_3SPAN = (screenWidth - dm) / 3;
        }

        return USER_ITEM_WIDTH_WITH_3SPAN;
    }

}
