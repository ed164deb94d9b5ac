/*
 * Binds a two-button confirm layout. It keeps only the two frame layouts from the cancel and
 * confirm ids and leaves the shadow-wrapped buttons as locals. The constructor maps five slots,
 * clears the root's tag, tags the root with this binding and invalidates. setVariable stores a
 * callback for id 6 without setting a dirty bit or requesting a rebind, and executeBindings only
 * clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.ui.widgets.ActionCallback;
import com.parau.pro.videochat.R;
import com.ytjojo.shadowlayout.ShadowLayout;

public final class ConfirmDialogBinding4 extends FrameWidgetBinding {

    public static final SparseIntArray viewIndexMap;

    static {
        viewIndexMap = new SparseIntArray();
        // Slot order is 1 negative button, 2 cancel frame, 3 positive button and 4 confirm frame.
        // Slot 0 is the root linear layout.
        viewIndexMap.put(R.id.btn_negative, 1);
        viewIndexMap.put(R.id.view_cancel, 2);
        viewIndexMap.put(R.id.btn_positive, 3);
        viewIndexMap.put(R.id.view_confirm, 4);
    }

    public long mDirtyFlags = -1L;

    public ConfirmDialogBinding4(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIndexMap));
    }

    private ConfirmDialogBinding4(View root, DataBindingComponent bindingComponent, Object[] bindings) {
            super(bindingComponent, root, (FrameLayout) bindings[2], (FrameLayout) bindings[4]);
            // views with ids that this binding does not keep
            ShadowLayout btn_negative = (ShadowLayout) bindings[1];
            ShadowLayout btn_positive = (ShadowLayout) bindings[3];
            LinearLayout rootView = (LinearLayout) bindings[0];
        rootView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
                return mDirtyFlags != 0;
            }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 2 is the invalidate-all bit, which a later executeBindings clears without
                // updating any view.
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (6 == variableId) {
            // A value that is not an ActionCallback throws ClassCastException, and null is stored
            // as given. Any other id returns false.
            this.contentWidget = (ActionCallback) variable;
        }
        else {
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
