/*
 * Abstract binding holding one view: the BasicButtonLayout passed as actionButton, kept as
 * buttonLayout. It has no observed fields, and ViewDataBinding's abstract methods are left to
 * subclasses.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.ui.widgets.animtebtn.BasicButtonLayout;

public abstract class BasicButtonBinding extends ViewDataBinding {

    @NonNull
    public final BasicButtonLayout buttonLayout;

    public BasicButtonBinding(Object _bindingComponent, View _root, BasicButtonLayout actionButton) {
        super(_bindingComponent, _root, 0);
        this.buttonLayout = actionButton;
    }
}
