package net.garrimex.core.util.loader.transfer;

import android.widget.ImageView;

import net.garrimex.core.util.loader.GlideImageLoader;

/**
 * What the full-screen image viewer shows: the image source, the thumbnail it opens from and the
 * loader. autoAdjustDirection and enableJustLoadHitPage are kept for a viewer with several pages
 * and rotation; the single-image viewer here needs neither.
 */
public class TransferConfig {
    GlideImageLoader imageLoader;
    ImageView originImageView;
    String source;
    boolean autoAdjustDirection;
    boolean justLoadHitPage;

    public static TransferConfig build() {
        return new TransferConfig();
    }

    public TransferConfig setImageLoader(GlideImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public TransferConfig autoAdjustDirection(boolean autoAdjustDirection) {
        this.autoAdjustDirection = autoAdjustDirection;
        return this;
    }

    public TransferConfig enableJustLoadHitPage(boolean justLoadHitPage) {
        this.justLoadHitPage = justLoadHitPage;
        return this;
    }

    public TransferConfig bindImageView(ImageView imageView, String source) {
        this.originImageView = imageView;
        this.source = source;
        return this;
    }
}
