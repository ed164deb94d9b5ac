/*
 * Abstract binding that holds an EditText, a Toolbar and a TextView set by its constructor. It
 * also has a dataRef field of type ChatProfileViewModel, which is not final, starts null and is
 * assigned by other code.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import handlers.ChatProfileViewModel;

import com.lorvavan.chat.ui.widgets.Toolbar;

public abstract class EditToolbarBinding extends ViewDataBinding {
    public final EditText helloInput;
    public final Toolbar toolbar;
    public final TextView tvCard;
    public  ChatProfileViewModel dataRef;

    public EditToolbarBinding(Object bindingComponent, View root, EditText  helloInput, Toolbar  toolbar, TextView  tvCard) {
        // The 1 tells the base class to reserve one observable local field slot. The other
        // abstract bindings here pass 0.
        super(bindingComponent, root, 1);
        this.helloInput = helloInput;
        this.toolbar = toolbar;
        this.tvCard = tvCard;
    }
}
