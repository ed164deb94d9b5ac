/*
 * Abstract holder for a layout that shows an avatar image and a name inside a constraint layout.
 * The base binding is created with no observed fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.ui.widgets.drawable.RoundedImageView;

public abstract class AvatarBaseBinding extends ViewDataBinding {

    public final RoundedImageView avatarView;
    public final TextView nameView;
    public final ConstraintLayout rootLayout;

    /**
     * The parameter order is view, text, layout, image, component, which differs from the super
     * call and from the field order, so callers must follow this order exactly.
     */
    public AvatarBaseBinding(View view, TextView textView, ConstraintLayout constraintLayout, RoundedImageView roundedImageView, Object bindingComponent) {
        super(bindingComponent, view, 0);
        this.avatarView = roundedImageView;
        this.nameView = textView;
        this.rootLayout = constraintLayout;
    }
}
