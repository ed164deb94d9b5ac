/*
 * Abstract data-binding holder for a constraint layout with left and right LinearLayout containers
 * and top and bottom text views, set once by a subclass and kept in public final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ThreeColumnBinding extends ViewDataBinding {

    public ThreeColumnBinding(Object _bindingComponent, View _root
        , ConstraintLayout RootLayout, LinearLayout LeftContainer, TextView TopText
        , TextView BottomText, LinearLayout RightContainer) {
        // Both pairs share a type, so argument order alone decides which view becomes left or
        // right, top or bottom.
        super(_bindingComponent, _root, 0);
        this.rootLayout = RootLayout;
        this.leftContainer = LeftContainer;
        this.topText = TopText;
        this.bottomText = BottomText;
        this.rightContainer = RightContainer;
    }

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final LinearLayout leftContainer;

    @NonNull
    public final TextView topText;

    @NonNull
    public final TextView bottomText;

    @NonNull
    public final LinearLayout rightContainer;
}
