/*
 * Binds a dialog layout with a title, body text and action row, and hands three of its views to
 * the superclass. The root is scanned into eight slots: slot 0 is the root LinearLayout and slots
 * 1 to 7 are the ids listed in VIEW_INDICES. The buttons in slots 4 to 7 are mapped but not passed
 * on. No variables are bound, so a rebind only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.parau.pro.videochat.R;

public final class DialogBinding extends PanelBinding {
    
    public static final SparseIntArray VIEW_INDICES = new SparseIntArray();
    static {
        // These slot numbers decide the casts in the constructor; body maps to slot 2, which is
        // cast to TextView and passed first.
        VIEW_INDICES.put(R.id.title, 1);VIEW_INDICES.put(com.parau.pro.videochat.R.id.body, 2);VIEW_INDICES.put(com.parau.pro.videochat.R.id.ll_action, 3);VIEW_INDICES.put(com.parau.pro.videochat.R.id.btn_negative, 4);VIEW_INDICES.put(com.parau.pro.videochat.R.id.yes, 5);VIEW_INDICES.put(com.parau.pro.videochat.R.id.btn_positive, 6);VIEW_INDICES.put(com.parau.pro.videochat.R.id.no, 7);
    }
    
    public long mDirtyFlags = -1L;
    
    public DialogBinding(View mRoot, DataBindingComponent bindingComponent) {
        this(mRoot, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, mRoot, 8, null, VIEW_INDICES));
    }
    // The bound views are mapped once and handed to the superclass constructor.
    private DialogBinding(View mRoot, DataBindingComponent bindingComponent, Object[] binds) {
        // Passes body (slot 2), action row (slot 3), then title (slot 1).
        super(bindingComponent, mRoot, ((TextView) binds[2]),((ConstraintLayout) binds[3]),((TextView) binds[1]));
        ((LinearLayout) binds[0]).setTag(null);
        // Tagging the root with the data binding id lets the library find this binding again from
        // the view.
        mRoot.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Every variable id is reported as accepted, and nothing is stored.
        return true;
    }
    
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    
    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
