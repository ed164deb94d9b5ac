/*
 * Abstract binding base for a splash layout that holds twelve of its views: containers, a logo, a
 * Lottie animation, a running-number counter and five text lines. It declares no variables, and
 * the 0 passed to ViewDataBinding means no observable fields are watched.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvavan.chat.module.match.AnchorSplashView;
import com.lorvavan.chat.ui.widgets.NumberRunningTextView;

public abstract class SplashBinding extends ViewDataBinding {

    public final LottieAnimationView animation;

    public final LinearLayout container;

    public final ConstraintLayout content;

    public final NumberRunningTextView counter;

    public final TextView footer;

    public final TextView footerTwo;

    public final TextView hint;

    public final ImageView logo;

    public final AnchorSplashView splashView;

    public final TextView subtitle;

    public final Space spacer;

    public final TextView title;

    /**
     * Parameters come in a different order from the field assignments; callers must pass them in
     * the listed order, with splashView first and footerTwo last.
     */
    public SplashBinding(Object _bindingComponent, View _root,
        AnchorSplashView splashView, LinearLayout container, ConstraintLayout content, ImageView logo, LottieAnimationView animation, TextView title, Space spacer, NumberRunningTextView counter, TextView subtitle, TextView hint, TextView footer, TextView footerTwo) {
        super(_bindingComponent, _root, 0);
        this.animation = animation;
        this.container = container;
        this.content = content;
        this.counter = counter;
        this.footer = footer;
        this.footerTwo = footerTwo;
        this.hint = hint;
        this.logo = logo;
        this.splashView = splashView;
        this.subtitle = subtitle;
        this.spacer = spacer;
        this.title = title;
    }
}
