/*
 * Holds the two views of a payment screen, a pay button and the list of options above it, which a
 * concrete binding passes in once at construction.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list of payment options above a pay button.
 */
public abstract class PayNowBinding2 extends ViewDataBinding {
    public final Button payNow;
    public final RecyclerView recycleView;

    /**
     * Passes 0 as the count of observed fields, so no view here is watched for change.
     */
    public PayNowBinding2(Object bindingComponent, View root, Button payNow, RecyclerView recycleView) {
        super(bindingComponent, root, 0);
        this.payNow = payNow;
        this.recycleView = recycleView;
    }
}
