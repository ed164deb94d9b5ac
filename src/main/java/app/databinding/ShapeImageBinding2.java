package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import tags.BindingTags;

/**
 * The root is the image itself, so there is no id map.
 */
public final class ShapeImageBinding2 extends ShapeImageBinding  {

    public long dirtyFlags = -1L;

    public ShapeImageBinding2(@NonNull View root, @NonNull DataBindingComponent bindingComponent) {
        // One slot and no id map: slot 0 is cast to ShapeableImageView and passed up as the image.
        super(bindingComponent, root, (ShapeableImageView) ViewDataBinding.W(bindingComponent, root, 1, null, null)[0]);

        // imageView comes from slot 0, the slot the other bindings here treat as the root.
        imageView.setTag(null);

        root.setTag(BindingTags.dataBinding, this);
        J();
    }

    @Override
    public final void d() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean l() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Sets flag 1 under the lock, then calls h0 after releasing it.
     */
    @Override
    public final void J() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        h0();
    }

    @Override
    public final boolean e0(int localFieldId, int fieldId, Object object) {
        return false;
    }

    /**
     * Accepts any variable id without storing it.
     */
    @Override
    public final boolean k0(int index, Object handler) {
        return true;
    }
}
