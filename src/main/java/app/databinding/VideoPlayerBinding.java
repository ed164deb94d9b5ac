/*
 * Abstract holder for a video layout: a cover image, a FrameLayout container, a loading bar and an
 * ExoVideoView, with no observed local fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.ui.widgets.video.ExoVideoView;

public abstract class VideoPlayerBinding extends ViewDataBinding {
    public final ImageView coverImage;
    public final FrameLayout container;
    public final ProgressBar loadingBar;
    public final ExoVideoView videoView;

    /**
     * Parameters are named by type and stored by role: imageView becomes coverImage, frameLayout
     * becomes container, progressBar becomes loadingBar and exoVideoView becomes videoView.
     */
    public VideoPlayerBinding(Object bindingComponent, View view, ImageView imageView, FrameLayout frameLayout, ProgressBar progressBar, ExoVideoView exoVideoView) {
        super(bindingComponent, view, 0);

        this.coverImage = imageView;

        this.container = frameLayout;

        this.loadingBar = progressBar;

        this.videoView = exoVideoView;
    }
}
