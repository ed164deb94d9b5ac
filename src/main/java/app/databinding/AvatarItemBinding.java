/*
 * Abstract data-binding holder for a row with avatar, name, time and content views, plus a
 * nullable click listener whose handling each concrete subclass supplies through setClickListener.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.ui.widgets.drawable.RoundedImageView;

public abstract class AvatarItemBinding extends ViewDataBinding {

    /**
     * The root comes first and the binding component last, the reverse of the sibling holders, so
     * callers must follow this order even though super receives them the usual way.
     */
    public AvatarItemBinding(View _root, TextView NameText, TextView TimeText
        , TextView ContentText, RoundedImageView AvatarImage, Object _bindingComponent) {
        super(_bindingComponent, _root, 0);
        this.avatarImage = AvatarImage;
        this.nameText = NameText;
        this.timeText = TimeText;
        this.contentText = ContentText;
    }

    @NonNull
    public final RoundedImageView avatarImage;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView contentText;

    @Nullable
    public android.view.View.OnClickListener clickListener;

    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);
}
