package com.lorvavan.chat.support.mvvm.utility;

/** Width and height, in pixels, an image is requested at (ImageViewBindingAdapter's "imageSize"). */
public final class ImageSize {

    private final int width;
    private final int height;

    private ImageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** A square size of at least {@code size} pixels (never below one pixel). */
    public static ImageSize createAtLeastSize(int size) {
        int side = Math.max(size, 1);
        return new ImageSize(side, side);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
