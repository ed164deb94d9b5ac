/*
 * Abstract binding with two constructors for different layouts. The six-view form fills every
 * field, while the three-view form sets only container, titleText and topView, leaving bottomView,
 * contentLayout and subText null.
 */
package app.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class PanelBinding extends ViewDataBinding {

    @Nullable
    public View bottomView;

    @Nullable
    public View contentLayout;

    @NonNull
    public final ViewGroup container;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView topView;

    @Nullable
    public TextView subText;

    /**
     * Arguments shift by one name: nameText becomes titleText, titleText becomes topView and
     * topView becomes subText; the LinearLayout is stored as the container ViewGroup.
     */
    public PanelBinding(Object _bindingComponent, View _root, @NonNull View avatarView, LinearLayout linearLayout, @NonNull View contentLayout, @NonNull TextView nameText, @NonNull TextView titleText, @NonNull TextView topView) {
        super(_bindingComponent, _root, 0);
        this.bottomView = avatarView;
        this.container = linearLayout;
        this.contentLayout = contentLayout;
        this.titleText = nameText;
        this.topView = titleText;
        this.subText = topView;
    }

    public PanelBinding(Object _bindingComponent, View _root, @NonNull TextView nameText, ConstraintLayout root, @NonNull TextView titleText) {
        super(_bindingComponent, _root, 0);
        this.titleText = nameText;
        this.container = root;
        this.topView = titleText;
    }
}
