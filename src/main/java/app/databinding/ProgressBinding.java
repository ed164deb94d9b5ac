/*
 * Binds a progress layout that has a progress bar and a progress text, passing only the text view
 * to SingleTextBinding3, which stores it as textView. No variables are bound. A dirty flag under
 * the object's monitor tracks whether a rebind is pending: it goes from -1 to 1 in the constructor
 * and to 0 in executeBindings().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.parau.pro.videochat.R;

public final class ProgressBinding extends SingleTextBinding3  {

    public static final SparseIntArray viewIdIndexes = new SparseIntArray();
    static {
        viewIdIndexes.put(R.id.progress_bar, 1);
        viewIdIndexes.put(R.id.tv_progress, 2);
    }

    /**
     * -1 sets all 64 bits, so a pending rebind is reported from construction onward.
     */
    public long dirtyFlags = -1L;

    public ProgressBinding(View root, DataBindingComponent bindingComponent) {
        // Three slots are needed: the root, the progress bar at index 1 and the text at index 2.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdIndexes));
    }

    // The layout's views are mapped once and shared between the base binding and this constructor.
    private ProgressBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // bindings[2] is tv_progress, matching the index put for it in viewIdIndexes.
        super(bindingComponent, root, (TextView) bindings[2]

                );
        ((ConstraintLayout) bindings[0]).setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the flag to 1 under the lock and calls requestRebind() outside it.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 1;
        }
        requestRebind();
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
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Only the flag is reset; no view is written.
            dirtyFlags = 0;
        }
    }

}
