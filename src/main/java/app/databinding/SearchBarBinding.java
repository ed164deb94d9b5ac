/*
 * Holds a search bar's constraint root, edit text, clear and search image buttons and a divider as
 * final fields for a subclass that maps them from a layout. No observable fields are tracked.
 * Because both buttons share a type, callers must keep the constructor's argument order.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SearchBarBinding extends ViewDataBinding {
    public final View divider;
    public final EditText editText;
    public final ImageView clearButton;
    public final ImageView searchButton;
    public final ConstraintLayout rootLayout;


    public SearchBarBinding(Object bindingComponent, View root, ConstraintLayout rootLayout, EditText editText, ImageView clearButton, ImageView searchButton, View divider) {
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
        this.editText = editText;
        this.clearButton = clearButton;
        this.searchButton = searchButton;
        this.divider = divider;
    }


}
