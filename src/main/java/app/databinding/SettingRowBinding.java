/*
 * Binds a settings row of an icon, a left text view, a second text view under the right_con id, a
 * right image and a divider inside a root frame layout, and passes the divider, the icon and the
 * two text views to IconTitleBinding. The constructor maps ids to slots, clears the root's tag,
 * registers the binding through setRootTag() and calls invalidateAll(). No view takes a bound
 * value, so executeBindings() only clears the flags.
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

public final class SettingRowBinding extends IconTitleBinding {
    /**
     * Slots 1 to 5 hold the mapped ids, and slot 0 holds the root frame layout.
     */
    public static final SparseIntArray viewIds;
    /**
     * Starts with every bit set, so hasPendingBindings() reports pending work even before invalidateAll() first runs.
     */
    public long dirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(R.id.iv_icon, 1);
        viewIds.put(R.id.tv_left, 2);
        viewIds.put(R.id.right_con, 3);
        viewIds.put(R.id.iv_right, 4);
        viewIds.put(R.id.divider, 5);
    }

    public SettingRowBinding(@androidx.annotation.NonNull View root, @androidx.annotation.Nullable DataBindingComponent bindingComponent) {
        // Size 6 is the five mapped ids plus the root slot.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIds));
    }

    private SettingRowBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (View) bindings[5], (ImageView) bindings[1], (TextView) bindings[3],
                (TextView) bindings[2]);
        // views the parent binding does not keep are still type-checked
        ImageView rightIcon = (ImageView) bindings[4];
        ((FrameLayout) bindings[0]).setTag(null);
        // setRootTag() comes from ViewDataBinding and attaches this binding to the root view, as
        // root.setTag(dataBinding, this) does in the other bindings here.
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit in use, and it keeps hasPendingBindings() true until the
                // queued executeBindings() runs.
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
    public final boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Every variable id is reported as set, and the value is discarded.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
