/*
 * Binds a linear layout that holds one emoji image. Mapping finds the image by id, the parent
 * receives it, and the root is tagged with this binding. With no variables or observed fields, the
 * dirty flag only records whether the scheduled pass has run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.parau.pro.videochat.R;

public final class EmojiBinding2 extends ImageBinding2 {

    // layout view id -> index in the mapped bindings array
    public static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * -1 makes hasPendingBindings true from construction until the first executeBindings.
     */
    public long mDirtyFlags = -1L;

    static {
        viewIds.put(R.id.iv_emoji, 1);
    }

    public EmojiBinding2(View root, DataBindingComponent bindingComponent) {
        // Two slots: the root LinearLayout at 0 and the emoji image at 1.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIds));
    }

    private EmojiBinding2(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
        // Lets the binding be looked up from the root view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // A pass has nothing to bind, so it only clears the pending flag.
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
        // With no observed fields, nothing triggers a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Every id is accepted without being stored.
        return true;
    }
}
