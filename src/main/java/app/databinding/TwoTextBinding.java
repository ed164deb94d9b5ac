/*
 * Abstract binding that keeps a title text view and a subtitle text view supplied by a subclass,
 * passing 0 so that ViewDataBinding tracks no observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TwoTextBinding extends ViewDataBinding {

    public final TextView titleView;
    public final TextView subtitleView;

    public TwoTextBinding(@androidx.annotation.Nullable Object object, @androidx.annotation.NonNull View root, 
                             TextView titleView, TextView subtitleView) {
        super(object, root, 0);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

}
