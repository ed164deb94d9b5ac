/*
 * Binds a confirm dialog whose LinearLayout root holds a title, a body and two button containers.
 * Only the title and body TextViews reach TwoTextBinding2; the other five slots are cast locally
 * and are not kept. Rebinding does nothing beyond clearing mDirtyFlags, and setVariable accepts
 * every id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ytjojo.shadowlayout.ShadowLayout;

import com.parau.pro.videochat.R;

public final class ConfirmDialogBinding6 extends TwoTextBinding2 {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Seven ids take slots 1 to 7, so mapBindings is given size 8, with slot 0 for the root.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(com.parau.pro.videochat.R.id.body, 2);
        sViewsWithIds.put(com.parau.pro.videochat.R.id.ll_action, 3);
        sViewsWithIds.put(com.parau.pro.videochat.R.id.btn_negative, 4);
        sViewsWithIds.put(com.parau.pro.videochat.R.id.yes, 5);
        sViewsWithIds.put(com.parau.pro.videochat.R.id.btn_positive, 6);
        sViewsWithIds.put(com.parau.pro.videochat.R.id.no, 7);
    }


    public long mDirtyFlags = -1L;

    public ConfirmDialogBinding6(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private ConfirmDialogBinding6(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Body (slot 2) comes before title (slot 1) in the parent's parameters.
        super(bindingComponent, root, (TextView) bindings[2], (TextView) bindings[1]);

        // Each cast throws ClassCastException if the inflated view has another type, so the
        // layout's views must be the ShadowLayout, ConstraintLayout and FrameLayout types cast
        // here.
        final ShadowLayout element4 = (ShadowLayout) bindings[4];
        final ShadowLayout element6 = (ShadowLayout) bindings[6];
        final ConstraintLayout element3 = (ConstraintLayout) bindings[3];
        final FrameLayout element7 = (FrameLayout) bindings[7];
        final FrameLayout element5 = (FrameLayout) bindings[5];
        final LinearLayout element0 = (LinearLayout) bindings[0];
        // Clears the binding tag that mapBindings read on the root.
        element0.setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 0 marks the whole layout for rebinding.
            mDirtyFlags = 1L;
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
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // No variable is stored; every id returns true.
        return true;
    }
}
