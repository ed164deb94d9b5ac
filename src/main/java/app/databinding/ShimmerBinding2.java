/*
 * Binds a constraint layout with a guideline, a shimmer frame and a logo image. Only the shimmer
 * frame is passed to the parent; the guideline and logo are cast but kept as locals. There are no
 * variables or observed fields, so the dirty flag only records whether the first scheduled pass
 * has run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.ui.widgets.ShimmerFrameLayout;
import com.parau.pro.videochat.R;

public final class ShimmerBinding2 extends ShimmerBinding {

    // layout view id -> index in the mapped bindings array
    public static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * -1 means a pass is pending from construction.
     */
    public long mDirtyFlags = -1L;

    static {
        viewIds.put(R.id.guide, 1);
        viewIds.put(R.id.sfl, 2);
        viewIds.put(R.id.logo, 3);
    }

    public ShimmerBinding2(View root, DataBindingComponent bindingComponent) {
        // Four slots: the root ConstraintLayout at 0, then guideline, shimmer frame and logo at 1
        // to 3.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIds));
    }

    private ShimmerBinding2(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // The parent takes only slot 2, the shimmer frame.
        super(bindingComponent, root, (ShimmerFrameLayout) bindings[2]);
        // The casts throw ClassCastException if the layout maps these ids to other view types.
        Guideline guideline = (Guideline) bindings[1];
        ImageView logoView = (ImageView) bindings[3];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // The pass has nothing to apply beyond clearing the flag.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Schedules the pass that clears the flag set just above.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Any id is reported as handled; nothing is stored.
        return true;
    }
}
