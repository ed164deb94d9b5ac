/*
 * Abstract binding base for a profile header that holds eight views of its layout and a nickname
 * variable; subclasses implement the setter.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.ui.widgets.drawable.RoundedImageView;

public abstract class ProfileHeaderBinding2 extends ViewDataBinding {

    /**
     * Backing field for the nickname variable; setNickname is abstract here, so how the value is
     * stored and shown depends on the subclass.
     */
    public String mNickname;

    public final ImageView avatar;

    public final RoundedImageView background;

    public final RoundedImageView cover;

    public final ImageView badge;

    public final LinearLayout infoLayout;

    public final ConstraintLayout root;

    public final TextView level;

    public final TextView name;

    /**
     * Parameters come in a different order from the field assignments, so callers must pass them
     * in the order listed.
     */
    public ProfileHeaderBinding2(Object _bindingComponent, View _root,
        ImageView avatar, ConstraintLayout root, TextView name, RoundedImageView cover, RoundedImageView background, LinearLayout infoLayout, ImageView badge, TextView level) {
        // The 0 means no observable local fields are watched.
        super(_bindingComponent, _root, 0);
        this.avatar = avatar;
        this.background = background;
        this.cover = cover;
        this.badge = badge;
        this.infoLayout = infoLayout;
        this.root = root;
        this.level = level;
        this.name = name;
    }

    public abstract void setNickname(String nickname);
}
