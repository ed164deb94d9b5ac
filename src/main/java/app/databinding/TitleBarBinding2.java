/*
 * Binds a title bar whose LinearLayout root holds a back ImageView, a title TextView and a confirm
 * ImageView, all passed to LinearTextBinding. No values are bound: invalidateAll sets bit 0,
 * executeBindings clears it, and setVariable accepts every id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.parau.pro.videochat.R;

public final class TitleBarBinding2 extends LinearTextBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.iv_confirm, 3);
    }


    public long mDirtyFlags = -1L;

    public TitleBarBinding2(View root, DataBindingComponent bindingComponent) {
        // Three ids plus the root give 4 slots.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private TitleBarBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the parent's parameters: back (1), confirm (3), root (0), then title (2).
        super(bindingComponent, root, (ImageView) bindings[1], (ImageView) bindings[3], (LinearLayout) bindings[0], (TextView) bindings[2]);

        // container is the parent's field for slot 0, so this clears the root view's tag.
        this.container.setTag(null);

        // Stores this binding on the root view so it can be looked up later.
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }


    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings runs.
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
        // Returns true for any id without storing the value.
        return true;
    }
}
