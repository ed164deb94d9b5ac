/*
 * Binds a FrameLayout holding one ImageView and hands that image to the superclass. There are no
 * variables or observed fields, so the single dirty bit only records that a requested pass has not
 * yet run. executeBindings just clears that bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.parau.pro.videochat.R;

public final class ImageOnlyBinding extends SingleImageBinding2 {

    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        // The image takes slot 1 of a two-slot array, and slot 0 is the root.
        sViewsWithIds.put(R.id.image, 1);
    }

    public ImageOnlyBinding(View _root, DataBindingComponent bindingComponent) {
        this(_root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, _root, 2,
                null, sViewsWithIds));
    }

    private ImageOnlyBinding(View _root, DataBindingComponent bindingComponent, Object[] boundViews) {
        super(bindingComponent, _root, (ImageView) boundViews[1]);
        ((FrameLayout) boundViews[0]).setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        _root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // With bit 1 set, hasPendingBindings returns true until the next executeBindings.
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change is ever accepted.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
