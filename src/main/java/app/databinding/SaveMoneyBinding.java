/*
 * Abstract binding that keeps two views and, through one of its constructors, a price text view;
 * the other constructor leaves the price unset.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.module.billing.ui.vip.SaveMoneyView;

public abstract class SaveMoneyBinding extends ViewDataBinding {

    public final View leftView;
    public final View rightView;

    /**
     * Holds the TextView passed as price by the five-argument constructor, and stays null when the
     * four-argument constructor is used.
     */
    public Object priceText;

    /**
     * leftView and rightView are stored as plain View, so code that needs SaveMoneyView or
     * TextView methods must cast them back.
     */
    public SaveMoneyBinding(@Nullable Object bindingComponent, @NonNull View root, SaveMoneyView leftView, TextView rightView, TextView price) {
        super(bindingComponent, root, 0);
        this.leftView = leftView;
        this.rightView = rightView;
        this.priceText = price;
    }

    public SaveMoneyBinding(@Nullable Object bindingComponent, @NonNull View root, View leftView, View rightView) {
        super(bindingComponent, root, 0);
        this.leftView = leftView;
        this.rightView = rightView;
    }
}
