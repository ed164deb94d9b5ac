/*
 * Binds a dialog layout with a title, a description and negative and positive action views,
 * without variables or observed fields. The public constructor maps eight slots by id. The private
 * one passes the description and title to the parent, casts the action views, tags the root and
 * requests a first pass. The other methods only set, read or clear a single dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.parau.pro.videochat.R;
import com.ytjojo.shadowlayout.ShadowLayout;

public final class DialogBinding2 extends TwoTextBinding2 {

    // layout view id -> index in the mapped bindings array
    public static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * -1 keeps a pass pending from creation; invalidateAll sets the flag to 1, and executeBindings
     * resets it to 0.
     */
    public long mDirtyFlags = -1L;

    static {
        viewIds.put(R.id.tv_title, 1);
        viewIds.put(R.id.desc, 2);
        viewIds.put(R.id.ll_action, 3);
        viewIds.put(R.id.btn_negative, 4);
        viewIds.put(R.id.tv_cancel, 5);
        viewIds.put(R.id.btn_positive, 6);
        viewIds.put(R.id.tv_confirm, 7);
    }

    public DialogBinding2(View root, DataBindingComponent bindingComponent) {
        // Eight slots: the root ConstraintLayout at 0, then indices 1 to 7 from viewIds.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIds));
    }

    private DialogBinding2(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // The description (slot 2) comes before the title (slot 1) because that is the parent's
        // parameter order.
        super(bindingComponent, root, (TextView) bindings[2], (TextView) bindings[1], 0);
        // These casts check that each mapped view has the expected type; a layout that does not
        // match throws ClassCastException here.
        ShadowLayout negativeButton = (ShadowLayout) bindings[4];
        ShadowLayout positiveButton = (ShadowLayout) bindings[6];
        ConstraintLayout actionLayout = (ConstraintLayout) bindings[3];
        FrameLayout cancelLayout = (FrameLayout) bindings[5];
        FrameLayout confirmLayout = (FrameLayout) bindings[7];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding in the root view's tag so it can be found from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // requestRebind schedules a later executeBindings pass rather than running it now.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Every id is reported as handled, although no variable exists.
        return true;
    }
}
