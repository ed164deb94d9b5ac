/*
 * Abstract base keeping avatar and badge ImageViews plus a public imageUrl field, and requiring
 * subclasses to implement setImageUrl.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageUrlBinding extends ViewDataBinding {

    public final ImageView avatarView;

    public final ImageView badgeView;

    public ImageUrlBinding(Object bindingComponent, View root, ImageView avatarView, ImageView badgeView) {
        super(bindingComponent, root, 0);

        this.avatarView = avatarView;
        this.badgeView = badgeView;
    }

    public abstract void setImageUrl(String imageUrl);

    public String imageUrl;
}
