/*
 * Abstract base holding a RoundedImageView and three TextViews, and it observes no fields. Its
 * constructor takes the view first and the binding component last, with the name, time and message
 * TextViews before the image, so only the order guards against a swap.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.ui.widgets.drawable.RoundedImageView;

public abstract class UserAvatarBinding extends ViewDataBinding {
    public final RoundedImageView avatarView;
    public final TextView messageView;
    public final TextView nameView;
    public final TextView timeView;

    public UserAvatarBinding(View view, TextView nameView, TextView timeView, TextView messageView, RoundedImageView avatarView, Object bindingComponent) {
        super(bindingComponent, view, 0);
        this.avatarView = avatarView;
        this.nameView = nameView;
        this.timeView = timeView;
        this.messageView = messageView;
    }
}
