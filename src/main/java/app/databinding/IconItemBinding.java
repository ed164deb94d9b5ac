/*
 * Maps an icon row of two images and two text views into the superclass fields without binding
 * data. executeBindings only clears the flag, and setVariable accepts any id. The row root is
 * tagged with this binding before invalidateAll queues the first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.parau.pro.videochat.R;

public final class IconItemBinding
        extends TripleViewBinding {
    public static final SparseIntArray viewIndexes = new SparseIntArray();

    static {
        // Slots 1 to 4 are listed; slot 0 is the row root. The constructor hands them up as icon,
        // right image, description and left text.
        viewIndexes.put(R.id.iv_icon, 1);
        viewIndexes.put(R.id.tv_left, 2);
        viewIndexes.put(R.id.tv_description, 3);
        viewIndexes.put(R.id.iv_right, 4);
    }

    public long dirtyFlags;

    public IconItemBinding(android.view.View target, DataBindingComponent componentBinding) {
        this(target, componentBinding, ViewDataBinding.mapBindings(componentBinding, target, 5, null, viewIndexes));
    }

    private IconItemBinding(View target, DataBindingComponent componentBinding, Object[] bindings) {
        super(componentBinding, target, 0, (ImageView) bindings[1], (ImageView) bindings[4],
                (TextView) bindings[3], (TextView) bindings[2]);
        this.dirtyFlags = -1;

        ((ConstraintLayout) bindings[0]).setTag(null);

        target.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x1L;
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
            // True only between invalidateAll and the next executeBindings, since nothing else
            // sets a bit.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for any id, so an unknown variable is silently accepted.
        return true;
    }

}
