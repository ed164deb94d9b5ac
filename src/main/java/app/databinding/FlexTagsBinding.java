/*
 * Holds a flexbox layout and three text views as final fields for a subclass built from one
 * layout. The constructor takes the flexbox first, in a different order from the field
 * declarations, and no observable fields are tracked.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

public abstract class FlexTagsBinding extends ViewDataBinding {
    public final TextView textView1;
    public final TextView textView2;
    public final FlexboxLayout flexLayout;
    public final TextView textView3;


    public FlexTagsBinding(Object bindingComponent, View root, FlexboxLayout flexLayout, TextView textView1, TextView textView2, TextView textView3) {
        super(bindingComponent, root, 0);
        this.flexLayout = flexLayout;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
    }


}
