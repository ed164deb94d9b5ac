/*
 * Abstract binding base for a message input bar that keeps final references to its edit field, its
 * action buttons, a loading animation and supporting views. A subclass passes each view in through
 * the constructor, which stores them unchanged. Nothing here reads or rebinds these views.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvavan.chat.ui.widgets.EditTextWorkAround;

public abstract class EditInputBinding extends ViewDataBinding 
     {
    public final ImageView foldButton;
    public final FrameLayout fakeView;
    public final EditTextWorkAround inputEditText;
    public final View fakeBackgroundView;
    public final LottieAnimationView loadingAnimation;
    public final ConstraintLayout rootLayout;
    public final ImageView sendButton;
    public final ImageView stickerButton;
    public final ImageView translateButton;
    public final ImageView videoButton;
    public final ImageView recordButton;

    /**
     * The arguments are positional, and five share the ImageView type, so a subclass that swaps
     * two of them still compiles but wires the wrong button.
     */
    public EditInputBinding(Object bindingComponent, View root, final ImageView foldButton, final FrameLayout fakeView, final EditTextWorkAround inputEditText, final View fakeBackgroundView, final LottieAnimationView loadingAnimation, final ConstraintLayout rootLayout, final ImageView sendButton, final ImageView stickerButton, final ImageView translateButton, final ImageView videoButton, final ImageView recordButton) {
        // The 0 tells ViewDataBinding that there are no observable local fields to track.
        super(bindingComponent, root, 0);
        this.foldButton = foldButton;
        this.fakeView = fakeView;
        this.inputEditText = inputEditText;
        this.fakeBackgroundView = fakeBackgroundView;
        this.loadingAnimation = loadingAnimation;
        this.rootLayout = rootLayout;
        this.sendButton = sendButton;
        this.stickerButton = stickerButton;
        this.translateButton = translateButton;
        this.videoButton = videoButton;
        this.recordButton = recordButton;
    }


}
