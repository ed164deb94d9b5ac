package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Four text views, first to fourth; the constructor follows that order, so swapping arguments
 * swaps which text each field points to.
 */
public abstract class FourTextBinding2 extends ViewDataBinding {
    public final TextView firstText;
    public final TextView fourthText;
    public final TextView secondText;
    public final TextView thirdText;

    public FourTextBinding2(Object bindingComponent, View view, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        super(bindingComponent, view, 0);

        this.firstText = textView;

        this.secondText = textView2;

        this.thirdText = textView3;

        this.fourthText = textView4;
    }
}
