/*
 * Passes a title text view and a content text view to the superclass and sets nothing on them. The
 * only state is a dirty flag that invalidateAll raises and executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.parau.pro.videochat.R;


public final class TitleContentBinding
        extends TwoTextBinding {
    public static final SparseIntArray viewIndexes = new SparseIntArray();

    static {
        // The title is slot 1 and the content slot 2; the constructor passes the content first and
        // the title second.
        viewIndexes.put(R.id.iv_title, 1);
        viewIndexes.put(R.id.iv_content, 2);
    }

    public long dirtyFlags;

    public TitleContentBinding(android.view.View target, DataBindingComponent componentBinding) {
        this(target, componentBinding, ViewDataBinding.mapBindings(componentBinding, target, 3, null, viewIndexes));
    }

    private TitleContentBinding(View target, DataBindingComponent componentBinding, Object[] bindings) {
        super(componentBinding, target, (TextView) bindings[2], (TextView) bindings[1]);
        this.dirtyFlags = -1;

        ((ConstraintLayout) bindings[0]).setTag(null);

        // Tags the root view with this binding; invalidateAll then queues a pass that only clears
        // the flag.
        setRootTag(target);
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
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for every id, so a wrong variable is not reported.
        return true;
    }

}
