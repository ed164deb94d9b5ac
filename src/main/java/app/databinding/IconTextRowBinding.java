package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.parau.pro.videochat.R;

public final class IconTextRowBinding extends ImageTwoTextBinding  {

    /**
     * Slot 0 of the mapped array is the root, so the ids here take slots 1 to 4.
     */
    public static final SparseIntArray viewIdIndexes = new SparseIntArray();
    static {
        viewIdIndexes.put(R.ViewIds.iv_icon, 1);
        viewIdIndexes.put(R.ViewIds.tv_left, 2);
        viewIdIndexes.put(R.ViewIds.tv_right, 3);
        viewIdIndexes.put(R.ViewIds.iv_right, 4);
    }

    /**
     * Starts with every bit set, so l() returns true even before the constructor's J() call sets
     * it to 1.
     */
    public long dirtyFlags = -1L;

    public IconTextRowBinding(View root, DataBindingComponent bindingComponent) {
        // 5 slots: the root plus the four ids above.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdIndexes));
    }

    // The layout's views are mapped once and shared between the base binding and this constructor.
    private IconTextRowBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Each cast must match the view type at that slot, or construction throws
        // ClassCastException.
        super(bindingComponent, root,
                (ImageView) bindings[1],
                (TextView) bindings[2],
                (TextView) bindings[3]

                );
        ((LinearLayout) bindings[0]).setTag(null);

        root.setTag(bindingtags.TagKeys.dataBinding, this);
        J();
    }

    @Override
    public final void J() {
        synchronized (this) {
                dirtyFlags = 1;
        }
        h0();
    }

    @Override
    public final boolean l() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public final boolean e0(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void d() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

}
