/*
 * Holds the views of a user info screen, which a concrete binding finds and passes in once. The
 * action bar with its back image, a delete text, the text rows tv1 to tv7, a coin label and count,
 * an id text and four point texts are exposed as final public fields. Nothing is observed for
 * change.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * The user info screen: action bar with back button, info rows and the delete button.
 */
public abstract class UserInfoBindingBase extends ViewDataBinding {
    public final ConstraintLayout actionBar;
    public final TextView btnDelete;
    public final ImageView ivBack;
    public final TextView tv1;
    public final TextView tv2;
    public final TextView tv4;
    public final TextView tv5;
    public final TextView tv6;
    public final TextView tv7;
    public final TextView tvCoins;
    public final TextView tvCoinsCount;
    public final TextView tvId;
    public final TextView tvPoint1;
    public final TextView tvPoint2;
    public final TextView tvPoint3;
    public final TextView tvPoint4;

    /**
     * Parameters follow the field order; there is no tv3, so a caller lining up arguments by
     * number must skip it.
     */
    public UserInfoBindingBase(Object bindingComponent, View root, ConstraintLayout actionBar, TextView btnDelete,
            ImageView ivBack, TextView tv1, TextView tv2, TextView tv4, TextView tv5, TextView tv6, TextView tv7,
            TextView tvCoins, TextView tvCoinsCount, TextView tvId, TextView tvPoint1, TextView tvPoint2,
            TextView tvPoint3, TextView tvPoint4) {
        // A field count of 0 means this binding tracks no observable fields.
        super(bindingComponent, root, 0);
        this.actionBar = actionBar;
        this.btnDelete = btnDelete;
        this.ivBack = ivBack;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tv4 = tv4;
        this.tv5 = tv5;
        this.tv6 = tv6;
        this.tv7 = tv7;
        this.tvCoins = tvCoins;
        this.tvCoinsCount = tvCoinsCount;
        this.tvId = tvId;
        this.tvPoint1 = tvPoint1;
        this.tvPoint2 = tvPoint2;
        this.tvPoint3 = tvPoint3;
        this.tvPoint4 = tvPoint4;
    }
}
