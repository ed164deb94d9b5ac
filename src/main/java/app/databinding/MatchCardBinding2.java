/*
 * Abstract binding for a match card, holding eleven views: a round frame root, an animated avatar,
 * a cover layout, two frame layouts, a card ConstraintLayout, an icon, a gradient stroke, a card
 * panel and two TextViews. It also carries a nullable MatchCardFragment variable whose setter is
 * abstract, so how that variable reaches the views is left to a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.module.match.MatchCardFragment;
import com.lorvavan.chat.module.match.cover.CardCoverLayout;
import com.lorvavan.chat.ui.widgets.AnimationRoundImageView;
import com.lorvavan.chat.ui.widgets.GradientStrokeView;
import com.lorvavan.chat.ui.widgets.RoundFrameLayout;
import com.lorvavan.chat.ui.widgets.newcard.CardPanelLayout;

public abstract class MatchCardBinding2 extends ViewDataBinding {

    @NonNull
    public final AnimationRoundImageView avatarImage;

    @NonNull
    public final FrameLayout backgroundLayout;

    @NonNull
    public final ConstraintLayout cardLayout;

    @NonNull
    public final CardCoverLayout coverLayout;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView infoText;

    @NonNull
    public final TextView infoTextView;

    @NonNull
    public final FrameLayout overlayLayout;

    @NonNull
    public final CardPanelLayout panel;

    @NonNull
    public final RoundFrameLayout root;

    @NonNull
    public final GradientStrokeView strokeView;

    /**
     * Starts null; nothing in this class assigns it or writes any view from it.
     */
    @Nullable
    public MatchCardFragment viewModel;

    public abstract void setViewModel(@Nullable MatchCardFragment viewModel);

    /**
     * Each argument is stored in the field of the same name, but the parameter order differs from
     * the field declaration order, so callers must follow this parameter list.
     */
    public MatchCardBinding2(Object _bindingComponent, View _root, @NonNull RoundFrameLayout root, @NonNull AnimationRoundImageView avatarImage, @NonNull CardCoverLayout coverLayout, @NonNull FrameLayout backgroundLayout, @NonNull ConstraintLayout cardLayout, @NonNull ImageView iconImage, @NonNull FrameLayout overlayLayout, @NonNull GradientStrokeView strokeView, @NonNull CardPanelLayout panel, @NonNull TextView infoText, @NonNull TextView infoTextView) {
        super(_bindingComponent, _root, 0);
        this.root = root;
        this.avatarImage = avatarImage;
        this.coverLayout = coverLayout;
        this.backgroundLayout = backgroundLayout;
        this.cardLayout = cardLayout;
        this.iconImage = iconImage;
        this.overlayLayout = overlayLayout;
        this.strokeView = strokeView;
        this.panel = panel;
        this.infoText = infoText;
        this.infoTextView = infoTextView;
    }

}
