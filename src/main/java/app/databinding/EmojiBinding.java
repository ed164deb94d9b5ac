/*
 * Holds the emoji image view of a layout without binding anything to it; executeBindings only
 * clears the dirty bits. The constructor maps two slots, passes the image view up, registers the
 * binding on the root view and queues a first pass with invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.parau.pro.videochat.R;

public final class EmojiBinding
        extends ImageViewBinding {
    /**
     * Slot 1 is the emoji image and slot 0 the root layout.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();

    static {
        viewIndexes.put(R.id.iv_emoji, 1);
    }

    public long dirtyFlags;

    public EmojiBinding(android.view.View target, DataBindingComponent componentBinding) {
        this(target, componentBinding, ViewDataBinding.mapBindings(componentBinding, target, 2, null, viewIndexes));
    }

    private EmojiBinding(View target, DataBindingComponent componentBinding, Object[] bindings) {
        super(componentBinding, target, (ImageView) bindings[1]);
        this.dirtyFlags = -1;

        ((LinearLayout) bindings[0]).setTag(null);

        target.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Nothing else sets a bit here, not even setVariable, so hasPendingBindings is true
            // only between this call and the next executeBindings.
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only id 14 is accepted. A value that is not a String throws ClassCastException at the
        // cast, and other ids return false.
        switch (variableId) {
            case 14: {
                // the value is accepted here but not bound to any view
                java.lang.String imageUrl = (java.lang.String) variable;
                return true;
            }
        }
        return false;
    }

}
