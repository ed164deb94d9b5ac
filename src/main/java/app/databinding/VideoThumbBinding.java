/*
 * Binds a thumbnail layout with a photo image and a play icon to the fields of DualImageBinding2,
 * locating both through VIEW_ID_MAP. No variable is bound, so the binding only tracks whether a
 * rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.parau.pro.videochat.R;

public final class VideoThumbBinding extends DualImageBinding2   {
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    static {
        // The two ids fill slots 1 and 2, and slot 0 is the root FrameLayout, so mapBindings gets
        // a size of 3.
        VIEW_ID_MAP.put(R.id.iv_photo, 1);
        VIEW_ID_MAP.put(R.id.iv_play, 2);
    }

    public long dirtyFlags = -1L;

    public VideoThumbBinding(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, VIEW_ID_MAP));
    }

    private VideoThumbBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // The photo (slot 1) and then the play icon (slot 2) go in the superclass constructor's
        // order.
        super(bindingComponent, root,
                (ImageView) bindings[1], (ImageView) bindings[2]);
        ((FrameLayout) bindings[0]).setTag(null);
        // Registers this binding on the root view.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Sets one pending bit, which executeBindings clears without updating any view.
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
    public final boolean onFieldChange(int bindingIndicesbindingIndex, Object ni, int fieldId) {
        switch (bindingIndicesbindingIndex) {
            default:
                return false;
        }
    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0x0L;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
