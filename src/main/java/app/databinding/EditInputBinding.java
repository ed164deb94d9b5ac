package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvavan.chat.ui.widgets.EditTextWorkAround;

/**
 * Keeps the input bar's views as final fields, each assigned once in the constructor.
 */
public abstract class EditInputBinding extends ViewDataBinding 
     {
    public final ImageView backIcon;
    public final FrameLayout inputContainer;
    public final EditTextWorkAround inputEditText;
    public final View divider;
    public final LottieAnimationView loadingAnimation;
    public final ConstraintLayout rootLayout;
    public final ImageView emojiButton;
    public final ImageView sendButton;
    public final ImageView micButton;
    public final ImageView giftButton;
    public final ImageView moreButton;

    public EditInputBinding(Object bindingComponent, View root, final ImageView backIcon, final FrameLayout inputContainer, final EditTextWorkAround inputEditText, final View divider, final LottieAnimationView loadingAnimation, final ConstraintLayout rootLayout, final ImageView emojiButton, final ImageView sendButton, final ImageView micButton, final ImageView giftButton, final ImageView moreButton) {
        // The 0 means no observed fields are tracked at this level.
        super(bindingComponent, root, 0);
        this.backIcon = backIcon;
        this.inputContainer = inputContainer;
        this.inputEditText = inputEditText;
        this.divider = divider;
        this.loadingAnimation = loadingAnimation;
        this.rootLayout = rootLayout;
        this.emojiButton = emojiButton;
        this.sendButton = sendButton;
        this.micButton = micButton;
        this.giftButton = giftButton;
        this.moreButton = moreButton;
    }


}
