// Stand-in for the camera screen's GL beauty renderer (a renderer is not rebuilt): it opens the
// camera of CameraConfig through android.hardware.Camera on the given surface and keeps the beauty
// levels, filter and sticker it is given, but draws no effects. A photo is the camera's picture,
// or, where the camera gives no image data, a blank frame of the preview size.
package render;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.SparseArray;
import android.view.SurfaceView;

import com.lorvavan.chat.module.camera.CameraConfig;

import java.io.IOException;

public class BeautyRenderer extends BeautyPanel {
    public final Object renderLock = new Object();
    public final HandlerThread renderThread = new HandlerThread("beauty-render");
    public final CameraConfig cameraConfig = CameraConfig.getInstance();
    public final SurfaceView surfaceView;
    public Camera camera;
    /** beauty level by kind (1 rosy, 3 dermabrasion, 4 white, 5 eye, 6 cheek, 7 chin) */
    public final SparseArray<Float> beautyLevels = new SparseArray<>();
    public String stickerPath;
    private final Handler renderHandler;

    public BeautyRenderer(SurfaceView surfaceView) {
        this.surfaceView = surfaceView;
        renderThread.start();
        renderHandler = new Handler(renderThread.getLooper());
        openCamera();
    }

    public void runOnRenderThread(Runnable task) {
        renderHandler.post(task);
    }

    public void openCamera() {
        camera = Camera.open(cameraConfig.cameraId);
        try {
            camera.setPreviewDisplay(surfaceView.getHolder());
        } catch (IOException e) {
            e.printStackTrace();
        }
        camera.startPreview();
    }

    public void closeCamera() {
        camera.stopPreview();
        camera.release();
    }

    public void pause() {
        camera.stopPreview();
    }

    public void resume() {
        camera.startPreview();
    }

    public void setBeauty(float level, int kind) {
        beautyLevels.put(kind, level);
    }

    /** takes a photo and hands it to the listener on the main thread */
    public void takePicture(final Listener listener) {
        camera.takePicture(null, null, (data, taken) -> {
            Bitmap photo = data == null || data.length == 0 ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
            if (photo == null) {
                Camera.Size size = taken.getParameters().getPreviewSize();
                photo = Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888);
            }
            final Bitmap bitmap = photo;
            new Handler(Looper.getMainLooper()).post(() -> listener.onPhotoCaptured(bitmap));
        });
    }

    public void setSticker(String path) {
        stickerPath = path;
    }
}
