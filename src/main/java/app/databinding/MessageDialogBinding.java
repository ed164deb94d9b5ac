/*
 * Binds a message dialog layout of a title, a body, an action text and a close icon inside a
 * FrameLayout, and hands them to its base binding. With no variables, its only state is
 * dirtyFlags: invalidateAll sets it to 1 during construction, and executeBindings clears it on the
 * queued rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


import com.parau.pro.videochat.R;

public final class MessageDialogBinding extends ImageTextsBinding {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        // Slots 1 to 4 come from this table and slot 0 is the root FrameLayout, giving five slots
        // in total.
        VIEW_IDS.put(R.id.message_title, 1);
        VIEW_IDS.put(R.id.message_body, 2);
        VIEW_IDS.put(R.id.tv_action, 3);
        VIEW_IDS.put(R.id.iv_close, 4);
    }

    public MessageDialogBinding(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, VIEW_IDS));
    }

    private MessageDialogBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // The base gets the root first, then slots 4, 2, 1 and 3, and the binding component last.
        super(root, (ImageView) bindings[4], (TextView) bindings[2], (TextView) bindings[1], (TextView) bindings[3],
                bindingComponent);
        ((FrameLayout) bindings[0]).setTag(null);
        // setRootTag records this binding on the root view, as the other bindings here do with an
        // explicit setTag.
        setRootTag(root);
        this.invalidateAll();
    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
                this.dirtyFlags = 0;
            }
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Accepts every id without storing it.
        return true;
    }

    // dirty flag
    public  long dirtyFlags = 0xffffffffffffffffL;
}
