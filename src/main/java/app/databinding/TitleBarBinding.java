package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.parau.pro.videochat.R;

public final class TitleBarBinding extends IconTextBinding  {

    /**
     * Slot 0 is the root; these ids take slots 1 to 3, so mapBindings is asked for 4.
     */
    public static final SparseIntArray viewIdIndexes = new SparseIntArray();
    static {
        viewIdIndexes.put(R.ViewIds.iv_back, 1);
        viewIdIndexes.put(R.ViewIds.tv_title, 2);
        viewIdIndexes.put(R.ViewIds.iv_confirm, 3);
    }

    public long dirtyFlags = -1L;

    public TitleBarBinding(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdIndexes));
    }

    // The layout's views are mapped once and shared between the base binding and this constructor.
    private TitleBarBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Slots 2 and 3 swap places in the argument list; keep this order in step with the base
        // constructor's parameters.
        super(root,
                (ImageView) bindings[1],
                (LinearLayout) bindings[0],
                (TextView) bindings[3],
                (TextView) bindings[2],
                bindingComponent

                );
        // container is slot 0, the root itself, so this clears the root's tag.
        this.container.setTag(null);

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

    /**
     * Clears every dirty bit; l() then returns false until J() runs again.
     */
    @Override
    public final void d() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

}
