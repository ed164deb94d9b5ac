/*
 * Shows a live preview from the legacy android.hardware.Camera on a TextureView child that fills
 * the frame. start opens the first camera whose facing matches the setting, applies flash and
 * display orientation, then starts the preview at once or, if the texture isn't ready, when it
 * becomes available. stop releases the camera. Each of these two methods informs the registered
 * callbacks. Flash and facing are stored even while the camera is closed; facing is read only by
 * the next start.
 */
package com.lorvavan.chat.ui.widgets.camera;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.lorvavan.chat.ui.widgets.camera.base.AspectRatio;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Live camera preview (android.hardware.Camera on a TextureView). start opens the camera of the
 * set facing and shows its preview; stop closes it. Callbacks hear when it opens and closes.
 */
@SuppressWarnings("deprecation")
public class CameraView extends FrameLayout implements TextureView.SurfaceTextureListener {
    public static final int FACING_BACK = 0;
    public static final int FACING_FRONT = 1;
    public static final int FLASH_OFF = 0;
    public static final int FLASH_ON = 1;
    public static final int FLASH_TORCH = 2;
    public static final int FLASH_AUTO = 3;

    private final TextureView textureView;
    /**
     * Notified in order of registration; iteration goes over a copy, so a callback may add or
     * remove callbacks during a notification.
     */
    private final List<Callback> callbacks = new ArrayList<>();
    private Camera camera;
    private int facing = FACING_BACK;
    /**
     * Kept while closed and applied by start, so setFlash before start still takes effect.
     */
    private int flash = FLASH_OFF;
    private AspectRatio aspectRatio;
    /**
     * Read only by onMeasure, together with aspectRatio.
     */
    private boolean adjustViewBounds;

    public abstract static class Callback {
        public void onCameraOpened() {
        }

        public void onCameraClosed() {
        }

        public void onPictureTaken() {
        }
    }

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdjustViewBounds(boolean adjustViewBounds) {
        this.adjustViewBounds = adjustViewBounds;
        requestLayout();
    }

    public void setAspectRatio(AspectRatio aspectRatio) {
        this.aspectRatio = aspectRatio;
        requestLayout();
    }

    public void setFacing(int facing) {
        this.facing = facing;
    }

    public void setFlash(int flash) {
        this.flash = flash;
        applyFlash();
    }

    public void addCallback(Callback callback) {
        callbacks.add(callback);
    }

    public void removeCallback(Callback callback) {
        callbacks.remove(callback);
    }

    public boolean isCameraOpened() {
        return camera != null;
    }

    /** Opens the camera of the set facing; a camera that can't be opened leaves the view closed. */
    public void start() {
        // An open camera makes start a no-op, so callbacks don't hear onCameraOpened twice.
        if (camera != null) {
            return;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        int wanted = facing == FACING_FRONT ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        // The first camera id with the wanted facing is used.
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == wanted) {
                try {
                    camera = Camera.open(id);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    return;
                }
                break;
            }
        }
        // No camera with the wanted facing was found.
        if (camera == null) {
            return;
        }
        applyFlash();
        // The front camera's image is mirrored, so its sensor orientation is inverted: 270 gives
        // (360 - 270) % 360 = 90. A back camera's orientation is used as it is.
        camera.setDisplayOrientation(facing == FACING_FRONT ? (360 - info.orientation) % 360 : info.orientation);
        // If the texture isn't ready yet, onSurfaceTextureAvailable starts the preview later.
        if (textureView.isAvailable()) {
            startPreview(textureView.getSurfaceTexture());
        }
        for (Callback callback : new ArrayList<>(callbacks)) {
            callback.onCameraOpened();
        }
    }

    public void stop() {
        if (camera == null) {
            return;
        }
        // The preview must stop before release; afterwards the camera object can't be used again,
        // which is why the field is cleared.
        camera.stopPreview();
        camera.release();
        camera = null;
        for (Callback callback : new ArrayList<>(callbacks)) {
            callback.onCameraClosed();
        }
    }

    private void applyFlash() {
        if (camera == null) {
            return;
        }
        String mode;
        // Any unknown flash value falls back to off.
        switch (flash) {
            case FLASH_ON:
                mode = Camera.Parameters.FLASH_MODE_ON;
                break;
            case FLASH_TORCH:
                mode = Camera.Parameters.FLASH_MODE_TORCH;
                break;
            case FLASH_AUTO:
                mode = Camera.Parameters.FLASH_MODE_AUTO;
                break;
            default:
                mode = Camera.Parameters.FLASH_MODE_OFF;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<String> modes = parameters.getSupportedFlashModes();
        // A camera without flash reports null, and unsupported modes are skipped, so parameters
        // are left unchanged and no error is raised.
        if (modes != null && modes.contains(mode)) {
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        }
    }

    private void startPreview(SurfaceTexture texture) {
        try {
            camera.setPreviewTexture(texture);
            camera.startPreview();
        } catch (IOException e) {
            // On failure the camera stays open but shows no preview.
            e.printStackTrace();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only non-exact heights are replaced: width 1080 with AspectRatio.of(4, 3) becomes an
        // exact height of 1080 × 1.333 = 1440.
        if (adjustViewBounds && aspectRatio != null && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width * aspectRatio.toFloat()), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (camera != null) {
            startPreview(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // The camera stays open; returning true lets TextureView release the texture, and the
        // preview restarts when a new one becomes available.
        if (camera != null) {
            camera.stopPreview();
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
