/*
 * Binds a confirm dialog layout with no variables. mapBindings fills seven slots from the root and
 * the id table, and the constructor hands the button frame, shadow, text, time and title views to
 * the parent. The only dirty state is bit 0 from invalidateAll, cleared by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.parau.pro.videochat.R;
import com.ytjojo.shadowlayout.ShadowLayout;

public final class ConfirmDialogBinding extends CardTextBinding2  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shadow, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_text, 3);
        sViewsWithIds.put(R.id.tv_time, 4);
        sViewsWithIds.put(R.id.btn_confirm, 5);
        sViewsWithIds.put(R.id.fl_btn, 6);
    }

    public long mDirtyFlags;

    public ConfirmDialogBinding(View view, DataBindingComponent component) {
        this(view, component, ViewDataBinding.mapBindings(component, view, 7, null, sViewsWithIds));
    }

    private ConfirmDialogBinding(View view, DataBindingComponent component, Object[] bindings) {
        // The shadow in slot 1 is passed to the parent as a plain View.
        super(component, view, (FrameLayout) bindings[6], (View) bindings[1], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[2]);
        // only type-checked, the confirm button is not kept
        ShadowLayout confirmButton = (ShadowLayout) bindings[5];

        // -1 keeps a rebind pending until invalidateAll narrows it to bit 0.
        this.mDirtyFlags = -1L;
        ((FrameLayout) bindings[0]).setTag((Object) null);

        // Registers this binding on the root view so it can be looked up from the view.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0b1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0b0L;
            return;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true only until executeBindings has cleared bit 0.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {

        // Accepts any id and stores nothing.
        return true;

    }
}
