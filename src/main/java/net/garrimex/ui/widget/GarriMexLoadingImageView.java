package net.garrimex.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;

import net.garrimex.data.model.cs.ConversationMsg;

/**
 * A chat picture or video with a spinner over it while the message is still being sent, and a
 * play button over a video.
 */
public class GarriMexLoadingImageView extends FrameLayout {
    private final ImageView imageView;
    private final ProgressBar progressBar;
    private final ImageView playButton;

    public GarriMexLoadingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        progressBar = new ProgressBar(context);
        progressBar.setVisibility(GONE);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        playButton = new ImageView(context);
        playButton.setImageResource(android.R.drawable.ic_media_play);
        playButton.setVisibility(GONE);
        addView(playButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public ImageView getRealImageView() {
        return imageView;
    }

    /**
     * Loads the message's picture: a video's thumbnail when it has one, else the image address or
     * file path (for a video file, Glide takes a frame of it). A video shows the play button.
     */
    public void loadIntoImageView(Context context, ConversationMsg msg) {
        boolean isVideo = msg.getMsgType() == 7;
        String source = isVideo && msg.getVideoThumbnail() != null ? msg.getVideoThumbnail() : msg.getMsgContent();
        Glide.with(context).load(source).into(imageView);
        showPlayButton(isVideo);
    }

    public void showPlayButton(boolean show) {
        playButton.setVisibility(show ? VISIBLE : GONE);
    }

    public void updateLoadingStatus(boolean loading) {
        progressBar.setVisibility(loading ? VISIBLE : GONE);
    }

    public boolean isLoading() {
        return progressBar.getVisibility() == VISIBLE;
    }
}
