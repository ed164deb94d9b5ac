/*
 * Abstract binding holding two buttons, a RecyclerView and a TextView, plus a nullable click
 * listener that the constructor leaves null. Constructor parameters map to fields by position, not
 * by name.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ButtonListBinding extends ViewDataBinding {

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final Button leftButton;

    @NonNull
    public final RecyclerView loadingView;

    @Nullable
    public View.OnClickListener mClickListener ;

    @NonNull
    public final Button rightButton;

    /**
     * actionButton becomes leftButton, deleteButton becomes rightButton and titleTextView becomes
     * emptyText.
     */
    public ButtonListBinding(Object _bindingComponent, View _root, Button actionButton, @NonNull Button deleteButton, @NonNull RecyclerView loadingView, @NonNull TextView titleTextView) {
        super(_bindingComponent, _root, 0);
        this.leftButton = actionButton;
        this.rightButton = deleteButton;
        this.loadingView = loadingView;
        this.emptyText = titleTextView;
    }

}
