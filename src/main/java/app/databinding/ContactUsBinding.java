/*
 * Binds a contact screen layout with a toolbar and four text views under the email and whatsapp
 * ids, and hands the four text views to TextFieldsBinding. The constructor maps the views to
 * slots, clears the root's tag, registers itself on the root view and calls invalidateAll(), which
 * sets a dirty bit and queues a rebind. executeBindings() only zeroes the flags because no view
 * takes a bound value, so hasPendingBindings() stays true until that pass runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.module.setting.contact.ContactUsActivity;
import com.lorvavan.chat.ui.widgets.Toolbar;
import com.parau.pro.videochat.R;

public final class ContactUsBinding extends TextFieldsBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings() fills; slot 0 holds the root
     * layout, so the ids take slots 1 to 5.
     */
    public static final SparseIntArray viewIds;
    /**
     * Starts at -1, with all bits set, so pending work is reported from construction;
     * invalidateAll() narrows it to 0x2.
     */
    public long dirtyFlags = -1;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.toolbar, 1);
        viewIds.put(R.id.email, 2);
        viewIds.put(R.id.email_address, 3);
        viewIds.put(R.id.whatsapp, 4);
        viewIds.put(R.id.whatsapp_address, 5);
    }

    public ContactUsBinding(@androidx.annotation.NonNull View root, @androidx.annotation.Nullable DataBindingComponent bindingComponent) {
        // Size 6 is the highest slot in viewIds plus one, which leaves slot 0 for the root.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIds));
    }

    private ContactUsBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4],
                (TextView) bindings[5]);
        // views the parent binding does not keep are still type-checked
        Toolbar toolbar = (Toolbar) bindings[1];
        ((LinearLayout) bindings[0]).setTag(null);
        // Stores this binding as the root view's dataBinding tag before invalidateAll(), so the
        // binding is attached to its view when the rebind is queued.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }


    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // setVariable() never sets a bit, so invalidateAll() is the only source of a rebind
            // here.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 15 is accepted, and returning false for any other id tells the caller
        // the variable does not belong to this layout.
        if (15 == variableId) {
            // the activity is only type-checked; no view reads it
            ContactUsActivity view = (ContactUsActivity) variable;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final void updateTexts() {
    }
}
