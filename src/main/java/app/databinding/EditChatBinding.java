/*
 * Abstract data-binding holder for a layout with a text input, several text labels, a divider, an
 * avatar ImageView, a rounded photo and a constraint container; a subclass hands all eleven views
 * over once and they stay in public final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.ui.widgets.drawable.RoundedImageView;

public abstract class EditChatBinding extends ViewDataBinding {

    public EditChatBinding(Object _bindingComponent, View _root
        , TextView TitleText, View Divider, TextView SubtitleText
        , EditText InputField, TextView TextView, ImageView AvatarImage
        , ConstraintLayout ContentLayout, TextView LeftText, TextView CenterText
        , TextView RightText, RoundedImageView PhotoImage) {
        super(_bindingComponent, _root, 0);
        this.titleText = TitleText;
        this.divider = Divider;
        this.subtitleText = SubtitleText;
        this.inputField = InputField;
        // The parameter named TextView, matching its own type name, is stored as sendText; since
        // arguments bind by position only, swapping two TextView arguments still compiles but
        // fills the wrong fields.
        this.sendText = TextView;
        this.avatarImage = AvatarImage;
        this.contentLayout = ContentLayout;
        this.leftText = LeftText;
        this.centerText = CenterText;
        this.rightText = RightText;
        this.photoImage = PhotoImage;
    }

    @NonNull
    public final TextView titleText;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final EditText inputField;

    @NonNull
    public final TextView sendText;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView leftText;

    @NonNull
    public final TextView centerText;

    @NonNull
    public final TextView rightText;

    @NonNull
    public final RoundedImageView photoImage;
}
