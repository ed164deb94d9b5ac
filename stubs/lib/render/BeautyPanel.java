// Part of the stand-in for the camera screen's GL beauty renderer (a renderer is not rebuilt): the
// settings side of the renderer that the beauty panel drives.
package render;

import android.graphics.Bitmap;

import filter.FilterState;

public class BeautyPanel {
    public final FilterState filterState = new FilterState();

    /** the screen that receives a captured photo */
    public interface Listener {
        void onPhotoCaptured(Bitmap bitmap);
    }
}
