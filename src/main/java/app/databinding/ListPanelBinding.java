/*
 * Abstract holder for an icon, a title text, a title content text and a RecyclerView inside a root
 * ConstraintLayout. Each is final and set once by the constructor. The base is told of zero
 * observable fields, so nothing here triggers rebinding by itself.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListPanelBinding extends ViewDataBinding {
    public final ImageView ivIcon;
    public final RecyclerView recyclerView;
    public final ConstraintLayout rootLayout;
    public final TextView titleContent;
    public final TextView titleText;

    public ListPanelBinding(Object bindingComponent, View root, ImageView  ivIcon, RecyclerView  recyclerView, ConstraintLayout  rootLayout, TextView  titleContent, TextView  titleText) {
        super(bindingComponent, root, 0);
        this.ivIcon = ivIcon;
        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
        this.titleContent = titleContent;
        this.titleText = titleText;
    }
}
