/*
 * Abstract binding with three TextViews, text1 to text3, assigned in constructor order. It
 * registers no observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ThreeTextBinding4 extends ViewDataBinding {
    public final TextView text1;
    public final TextView text2;
    public final TextView text3;

    public ThreeTextBinding4(Object bindingComponent, View root, TextView  text1, TextView  text2, TextView  text3) {
        super(bindingComponent, root, 0);
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
    }
}
