/*
 * Abstract binding holding a ConstraintLayout, an avatar image, a Lottie animation view, a
 * RecyclerView and two TextViews. It declares no variables or listeners, and ViewDataBinding's
 * abstract methods are left to a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

public abstract class LottieListBinding extends ViewDataBinding {

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final LottieAnimationView lottieAnimation;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView titleTextView;

    /**
     * The title argument becomes titleText while titleTextView keeps its name; the root argument
     * is a separate field from the _root view passed to super.
     */
    public LottieListBinding(Object _bindingComponent, View _root, ConstraintLayout root, @NonNull ImageView avatarImage, LottieAnimationView lottieAnimation, RecyclerView recyclerView, @NonNull TextView title, @NonNull TextView titleTextView) {
        super(_bindingComponent, _root, 0);
        this.root = root;
        this.avatarImage = avatarImage;
        this.lottieAnimation = lottieAnimation;
        this.recyclerView = recyclerView;
        this.titleText = title;
        this.titleTextView = titleTextView;
    }

}
