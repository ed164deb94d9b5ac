/*
 * Abstract base that holds seven view references for an item layout. Each is assigned once in the
 * constructor and exposed as a public final field. It passes 0 as the local field count to
 * ViewDataBinding, so it registers no observable fields of its own and leaves the binding cycle to
 * subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.ui.widgets.drawable.RoundedImageView;

public abstract class AvatarItemBinding2 extends ViewDataBinding {

    public AvatarItemBinding2(Object bindingComponent, View root, FrameLayout container, ImageView icon, TextView nameText, RoundedImageView avatarImage, TextView timeText, TextView statusText, ImageView badgeImage) {
        super(bindingComponent, root, 0);
        this.container = container;
        this.icon = icon;
        this.nameText = nameText;
        this.avatarImage = avatarImage;
        this.timeText = timeText;
        this.statusText = statusText;
        this.badgeImage = badgeImage;
    }

    public final FrameLayout container;
    public final ImageView icon;
    public final TextView nameText;
    public final RoundedImageView avatarImage;
    public final TextView timeText;
    public final TextView statusText;
    public final ImageView badgeImage;

}
