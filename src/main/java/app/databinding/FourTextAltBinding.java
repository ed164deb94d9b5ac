/*
 * Abstract holder for four TextViews from one layout; it tells ViewDataBinding that it observes no
 * local fields, and subclasses supply the views.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FourTextAltBinding extends ViewDataBinding {
    public final TextView firstText;
    public final TextView fourthText;
    public final TextView secondText;
    public final TextView thirdText;

    /**
     * The arguments come in first-to-fourth order, which differs from the order the fields are
     * declared in.
     */
    public FourTextAltBinding(Object bindingComponent, View view, TextView firstText, TextView secondText, TextView thirdText, TextView fourthText) {
        super(bindingComponent, view, 0);

        this.firstText = firstText;

        this.secondText = secondText;

        this.thirdText = thirdText;

        this.fourthText = fourthText;
    }
}
