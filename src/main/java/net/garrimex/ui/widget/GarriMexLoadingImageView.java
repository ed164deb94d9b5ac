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
 * A chat picture with a spinner over it while the message is still being sent.
 */
public class GarriMexLoadingImageView extends FrameLayout {
    private final ImageView imageView;
    private final ProgressBar progressBar;

    public GarriMexLoadingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        progressBar = new ProgressBar(context);
        progressBar.setVisibility(GONE);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public ImageView getRealImageView() {
        return imageView;
    }

    /**
     * Loads the message's image address or file path.
     */
    public void loadIntoImageView(Context context, ConversationMsg msg) {
        Glide.with(context).load(msg.getMsgContent()).into(imageView);
    }

    public void updateLoadingStatus(boolean loading) {
        progressBar.setVisibility(loading ? VISIBLE : GONE);
    }

    public boolean isLoading() {
        return progressBar.getVisibility() == VISIBLE;
    }
}
