/*
 * Abstract binding base for a camera preview screen that holds three ImageViews and a VideoView;
 * the concrete subclass implements setActivity and setRecording.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.module.camera.CameraPreviewActivity;

public abstract class CameraPreviewBinding extends ViewDataBinding {

    public final ImageView captureImage;

    public final ImageView closeImage;

    public final ImageView previewImage;

    public final VideoView videoView;

    public CameraPreviewActivity mActivity;
    public CameraPreviewBinding(Object _bindingComponent, View _root,
        ImageView previewImage, ImageView captureImage, ImageView closeImage, VideoView videoView) {
        // The 0 tells ViewDataBinding there are no observable local fields to watch.
        super(_bindingComponent, _root, 0);
        this.captureImage = captureImage;
        this.closeImage = closeImage;
        this.previewImage = previewImage;
        this.videoView = videoView;
    }
    public abstract void setActivity(CameraPreviewActivity Activity);
    public abstract void setRecording(boolean Recording);
}
