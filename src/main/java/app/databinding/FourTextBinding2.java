/*
 * Abstract holder that keeps four TextViews of one layout as final fields and reports zero
 * observed local fields to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FourTextBinding2 extends ViewDataBinding {
    public final TextView firstText;
    public final TextView fourthText;
    public final TextView secondText;
    public final TextView thirdText;

    /**
     * Views are taken in first, second, third, fourth order, and subclasses must pass them in
     * exactly that order.
     */
    public FourTextBinding2(Object bindingComponent, View view, TextView firstText, TextView secondText, TextView thirdText, TextView fourthText) {
        super(bindingComponent, view, 0);

        this.firstText = firstText;

        this.secondText = secondText;

        this.thirdText = thirdText;

        this.fourthText = fourthText;
    }
}
