package net.garrimex.ui.chunk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds a NinePatchDrawable from a nine-patch PNG loaded at run time. A compiled image carries
 * its chunk already; a raw .9.png has its stretch areas (top and left) and padding (bottom and
 * right) drawn as black pixels on a one-pixel border, which is read here and cut off.
 */
public class NinePatchChunk {
    private static final int NO_COLOR = 0x00000001;
    private static final int BORDER_MARK = 0xFF000000;

    public static NinePatchDrawable create9PatchDrawable(Context context, Bitmap bitmap, String srcName) {
        byte[] chunk = bitmap.getNinePatchChunk();
        if (chunk != null && NinePatch.isNinePatchChunk(chunk)) {
            return new NinePatchDrawable(context.getResources(), bitmap, chunk, new Rect(), srcName);
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        List<Integer> xDivs = readDivs(bitmap, true, 0, width);
        List<Integer> yDivs = readDivs(bitmap, false, 0, height);
        Rect padding = new Rect();
        List<Integer> xPad = readDivs(bitmap, true, height - 1, width);
        List<Integer> yPad = readDivs(bitmap, false, width - 1, height);
        if (xPad.size() >= 2) {
            padding.left = xPad.get(0);
            padding.right = width - 2 - xPad.get(xPad.size() - 1);
        }
        if (yPad.size() >= 2) {
            padding.top = yPad.get(0);
            padding.bottom = height - 2 - yPad.get(yPad.size() - 1);
        }
        Bitmap content = Bitmap.createBitmap(bitmap, 1, 1, width - 2, height - 2);
        int numColors = (xDivs.size() + 1) * (yDivs.size() + 1);
        ByteBuffer buffer = ByteBuffer.allocate(32 + 4 * (xDivs.size() + yDivs.size() + numColors))
                .order(ByteOrder.nativeOrder());
        buffer.put((byte) 1);
        buffer.put((byte) xDivs.size());
        buffer.put((byte) yDivs.size());
        buffer.put((byte) numColors);
        buffer.putInt(0);
        buffer.putInt(0);
        buffer.putInt(padding.left);
        buffer.putInt(padding.right);
        buffer.putInt(padding.top);
        buffer.putInt(padding.bottom);
        buffer.putInt(0);
        for (int x : xDivs) {
            buffer.putInt(x);
        }
        for (int y : yDivs) {
            buffer.putInt(y);
        }
        for (int i = 0; i < numColors; i++) {
            buffer.putInt(NO_COLOR);
        }
        return new NinePatchDrawable(context.getResources(), content, buffer.array(), padding, srcName);
    }

    /**
     * Start and end (exclusive) offsets, within the content, of each black run along one border
     * line: a row at y = line when horizontal, else a column at x = line.
     */
    private static List<Integer> readDivs(Bitmap bitmap, boolean horizontal, int line, int length) {
        List<Integer> divs = new ArrayList<>();
        boolean inside = false;
        for (int i = 1; i < length - 1; i++) {
            int pixel = horizontal ? bitmap.getPixel(i, line) : bitmap.getPixel(line, i);
            boolean marked = pixel == BORDER_MARK;
            if (marked != inside) {
                divs.add(i - 1);
                inside = marked;
            }
        }
        if (inside) {
            divs.add(length - 2);
        }
        return divs;
    }
}
