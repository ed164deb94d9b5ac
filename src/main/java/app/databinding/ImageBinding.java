/*
 * Binds a FrameLayout root holding one image, which goes to SingleImageBinding. No variables are
 * bound: invalidateAll only marks flag 1 and schedules a rebind, and executeBindings only clears
 * the flags, so hasPendingBindings is true only between those calls.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.parau.pro.videochat.R;

public final class ImageBinding extends SingleImageBinding  {

    /**
     * Only the image is mapped, to slot 1; with slot 0 for the root, mapBindings gets a size of 2.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.image, 1);
    }

    /**
     * -1 leaves every bit set, so the binding reads as pending from construction.
     */
    public long dirtyFlags = -1L;

    public ImageBinding(@NonNull View root, @NonNull DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIds));
    }

    private ImageBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[1]);

        FrameLayout rootView = (FrameLayout) bindings[0];
        // Clears the layout tag used by mapBindings.
        rootView.setTag(null);

        // Registers this binding on root under the dataBinding tag id, where the library finds it
        // by view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // invalidateAll runs last, once every view is assigned and the binding is tagged on root.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * The flag is written under the lock, but requestRebind is called after the lock is released.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int index, Object handler) {
        return true;
    }
}
