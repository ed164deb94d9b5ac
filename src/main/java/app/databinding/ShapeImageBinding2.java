/*
 * Binds a layout whose only view is a ShapeableImageView, which goes to ShapeImageBinding. No
 * variables are bound, so invalidateAll marks flag 1 and requests a rebind, and executeBindings
 * only clears the flag.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;


public final class ShapeImageBinding2 extends ShapeImageBinding  {

    /**
     * -1 makes hasPendingBindings true from construction until executeBindings.
     */
    public long dirtyFlags = -1L;

    public ShapeImageBinding2(@NonNull View root, @NonNull DataBindingComponent bindingComponent) {
        // mapBindings gets size 1 and no id map, since the image is the only mapped view; the
        // returned array is indexed directly.
        super(bindingComponent, root, (ShapeableImageView) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);

        // shapeImage comes from slot 0, the slot the other bindings here treat as the root.
        shapeImage.setTag(null);

        setRootTag(root);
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
     * Sets flag 1 under the lock, then calls requestRebind after releasing it.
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
