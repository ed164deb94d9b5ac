/*
 * Holds a selectable row's two texts, frame container, root ConstraintLayout and arrow, and
 * declares setItem for binding a MediaMessage.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.chat.message2.MediaMessage;

public abstract class ItemSelectBinding extends ViewDataBinding {
    public ItemSelectBinding(Object _bindingComponent, View _root,
            TextView tvFirst,
            FrameLayout flContainer,
            ConstraintLayout clRoot,
            ImageView ivArrow,
            TextView tvSecond) {
        super(_bindingComponent, _root, 0);
        this.tvFirst = tvFirst;
        this.flContainer = flContainer;
        this.clRoot = clRoot;
        this.ivArrow = ivArrow;
        this.tvSecond = tvSecond;
    }

    public final TextView tvFirst;

    public final FrameLayout flContainer;

    public final ConstraintLayout clRoot;

    public final ImageView ivArrow;

    public final TextView tvSecond;

    /**
     * Abstract so that each concrete binding decides how a MediaMessage maps onto these views.
     */
    public abstract void setItem(MediaMessage item);

    /**
     * Not set by the constructor, so it stays null until setItem or a subclass assigns it.
     */
    public MediaMessage mItem;
}
