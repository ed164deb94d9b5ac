/*
 * Abstract binding base storing three TextViews and a RoundedImageView, with no observed local
 * fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.ui.widgets.drawable.RoundedImageView;

public abstract class TextCardBinding extends ViewDataBinding {

    public final TextView titleView;

    public final RoundedImageView avatarView;

    public final TextView nameView;

    public final TextView descView;

    /**
     * Takes the root first and the binding component last, and the avatar comes after the three
     * TextViews. The three TextViews share a type, so swapped arguments still compile.
     */
    public TextCardBinding(View _root, TextView titleView, TextView nameView, TextView descView,
                              RoundedImageView avatarView, Object _bindingComponent) {
        super(_bindingComponent, _root, 0);
        this.titleView = titleView;
        this.avatarView = avatarView;
        this.nameView = nameView;
        this.descView = descView;
    }
    
}
