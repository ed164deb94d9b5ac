/*
 * Abstract holder for an avatar row: a RoundedImageView avatar, name and description texts and a
 * divider, inside a ConstraintLayout kept separate from the root view given to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.ui.widgets.drawable.RoundedImageView;

public abstract class RoundedAvatarBinding extends ViewDataBinding {
    public final RoundedImageView avatarView;
    public final TextView descriptionText;
    public final View dividerView;
    public final TextView nameText;
    public final ConstraintLayout rootLayout;

    /**
     * The divider parameter is stored as dividerView; the argument order is root layout, avatar,
     * name, divider, description.
     */
    public RoundedAvatarBinding(Object bindingComponent, View root, ConstraintLayout rootLayout, RoundedImageView avatarView, TextView nameText, View divider, TextView descriptionText) {
        super(bindingComponent, root, 0);

        this.rootLayout = rootLayout;

        this.avatarView = avatarView;

        this.nameText = nameText;

        this.dividerView = divider;

        this.descriptionText = descriptionText;
    }
}
