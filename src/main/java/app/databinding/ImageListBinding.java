/*
 * Holds the views of a layout with a background image, a rounded photo, a title and subtitle, a
 * RecyclerView list and three action labels, all inside a LinearLayout. Subclasses pass the views
 * they looked up into the constructor, which stores them in final public fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvavan.chat.ui.widgets.drawable.RoundedImageView;

public abstract class ImageListBinding extends ViewDataBinding {
    public ImageListBinding(Object _bindingComponent,
            View _root,
            ImageView ivBackground,
            LinearLayout llContainer,
            RoundedImageView ivPhoto,
            TextView tvTitle,
            TextView tvSubtitle,
            RecyclerView rvList,
            TextView tvAction1,
            TextView tvAction2,
            TextView tvAction3) {
        // The 0 local field count means no observable objects are watched, so no field-change
        // callbacks are registered for this binding.
        super(_bindingComponent, _root, 0);
        this.ivBackground = ivBackground;
        this.llContainer = llContainer;
        this.ivPhoto = ivPhoto;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.rvList = rvList;
        this.tvAction1 = tvAction1;
        this.tvAction2 = tvAction2;
        this.tvAction3 = tvAction3;
    }

    public final ImageView ivBackground;

    public final LinearLayout llContainer;

    public final RoundedImageView ivPhoto;

    public final TextView tvTitle;

    public final TextView tvSubtitle;

    public final RecyclerView rvList;

    public final TextView tvAction1;

    public final TextView tvAction2;

    public final TextView tvAction3;
}
