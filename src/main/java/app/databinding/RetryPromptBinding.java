/*
 * Binds a retry prompt layout to the fields of MediaPanelBinding; the layout has a failure icon, a
 * result text, a retry row, a retry label and a loading frame. The views are located through
 * VIEW_ID_MAP during construction. No variable is bound, so executeBindings only clears the
 * pending flag that invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.parau.pro.videochat.R;

public final class RetryPromptBinding extends MediaPanelBinding   {
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    static {
        // Slots 1 to 6 are found by id, and slot 0 is the root FrameLayout, which gives
        // mapBindings a size of 7.
        VIEW_ID_MAP.put(R.id.ly_prompt, 1);
        VIEW_ID_MAP.put(R.id.failed_icon, 2);
        VIEW_ID_MAP.put(R.id.result_desc, 3);
        VIEW_ID_MAP.put(R.id.ly_retry, 4);
        VIEW_ID_MAP.put(R.id.tv_retry, 5);
        VIEW_ID_MAP.put(R.id.loading, 6);
    }

    public long dirtyFlags = -1L;

    public RetryPromptBinding(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, VIEW_ID_MAP));
    }

    private RetryPromptBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // The view arguments follow the superclass constructor's order, not slot order.
        super(bindingComponent, root,
                (ImageView) bindings[2], (FrameLayout) bindings[6], (LinearLayout) bindings[1], (RelativeLayout) bindings[4], (FrameLayout) bindings[0], (TextView) bindings[3], (TextView) bindings[5]);
        // Clears the binding tag on frameBottom.
        this.frameBottom.setTag(null);
        // Registers this binding on the root view so it can be found from the view.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Sets a single pending bit, which executeBindings clears without updating any view.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int bindingIndicesbindingIndex, Object ni, int fieldId) {
        switch (bindingIndicesbindingIndex) {
            default:
                return false;
        }
    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0x0L;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as handled and keeps nothing.
        return true;
    }
}
