/*
 * Holds a progress overlay made of a shadow view and an animated progress view, handing both to
 * the superclass; nothing is bound from data. invalidateAll sets 0x1 and requests a rebind, and
 * executeBindings only clears that bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.ui.widgets.AppearLottieAnimationView;
import com.parau.pro.videochat.R;

public final class LottieProgressBinding
        extends BaseItemBinding {
    public static final SparseIntArray viewIndexes = new SparseIntArray();

    static {
        // The shadow is slot 1 and the progress view slot 2; the constructor passes the progress
        // view first.
        viewIndexes.put(R.id.shadow, 1);
        viewIndexes.put(R.id.progress_bar, 2);
    }

    public long dirtyFlags;

    public LottieProgressBinding(android.view.View target, DataBindingComponent componentBinding) {
        this(target, componentBinding, ViewDataBinding.mapBindings(componentBinding, target, 3, null, viewIndexes));
    }

    private LottieProgressBinding(View target, DataBindingComponent componentBinding, Object[] bindings) {
        super(componentBinding, target, (AppearLottieAnimationView) bindings[2], (View) bindings[1]);
        // All bits are set as a start value; invalidateAll at the end of the constructor replaces
        // this with 0x1.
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
            // True only from invalidateAll until executeBindings runs.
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

}
