// Part of the stand-in for the camera screen's GL beauty renderer (a renderer is not rebuilt): the
// task run on the render thread when the screen closes.
package render;

public class ReleaseTask implements Runnable {
    private final BeautyRenderer renderer;

    public ReleaseTask(BeautyRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void run() {
        // the stand-in holds no GL objects; it drops the effects it was given
        renderer.setSticker(null);
        renderer.filterState.enabled = false;
    }
}
