// Part of the stand-in for the camera screen's GL beauty renderer (render.BeautyRenderer; a
// renderer is not rebuilt): the colour filter the renderer is asked to apply.
package filter;

public class FilterState {
    /** local path of the filter material */
    public String path;
    /** set when path changed, so the renderer loads it on its next frame */
    public boolean changed;
    public boolean enabled;
}
