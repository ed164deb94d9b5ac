/*
 * Abstract base for a video item layout, keeping thirteen views as final fields: two
 * ConstraintLayouts, a player, a Group, image views, a placeholder, a progress bar, a shimmer
 * layout and four text views. Its constructor only stores what the subclass looked up and tells
 * ViewDataBinding there are no observed fields. All binding logic lives in subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.module.show.player.ShowVideoWrapPlayer;
import com.lorvavan.chat.ui.widgets.ShimmerFrameLayout;

public abstract class ShowVideoBinding extends ViewDataBinding {

    public final ConstraintLayout constraintRoot;

    public final ShowVideoWrapPlayer videoPlayer;

    /**
     * A ConstraintLayout Group sets the visibility of all the views it references at once, so
     * hiding the group hides those views together.
     */
    public final Group group;

    public final ImageView coverImage;

    public final View placeholderView;

    public final ImageView thumbnail;

    public final ProgressBar progressBar;

    public final ConstraintLayout contentLayout;

    public final ShimmerFrameLayout shimmerLayout;

    public final TextView titleView;

    public final TextView subtitleView;

    public final TextView durationView;

    public final TextView countView;

    public ShowVideoBinding(Object bindingComponent, View root, ConstraintLayout constraintRoot, ShowVideoWrapPlayer videoPlayer, Group group, ImageView coverImage, View placeholderView, ImageView thumbnail, ProgressBar progressBar, ConstraintLayout contentLayout, ShimmerFrameLayout shimmerLayout, TextView titleView, TextView subtitleView, TextView durationView, TextView countView) {
        // The third argument is the number of observed fields; 0 leaves no slots for
        // updateRegistration.
        super(bindingComponent, root, 0);

        this.constraintRoot = constraintRoot;
        this.videoPlayer = videoPlayer;
        this.group = group;
        this.coverImage = coverImage;
        this.placeholderView = placeholderView;
        this.thumbnail = thumbnail;
        this.progressBar = progressBar;
        this.contentLayout = contentLayout;
        this.shimmerLayout = shimmerLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.durationView = durationView;
        this.countView = countView;
    }
}
