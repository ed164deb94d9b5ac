/*
 * Binds a title bar layout with a back icon, a title and a confirm view, mapped once and passed to
 * IconTextBinding with the root view first and the component last. With no variables, only a dirty
 * flag guarded by the object's monitor is tracked: invalidateAll() sets it and executeBindings()
 * clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.parau.pro.videochat.R;

public final class TitleBarBinding extends IconTextBinding  {

    /**
     * Ids take indexes 1 to 3. Index 0 is the root, cast to LinearLayout below.
     */
    public static final SparseIntArray viewIdIndexes = new SparseIntArray();
    static {
        viewIdIndexes.put(R.id.iv_back, 1);
        viewIdIndexes.put(R.id.tv_title, 2);
        viewIdIndexes.put(R.id.iv_confirm, 3);
    }

    /**
     * All bits are set at first. The constructor's invalidateAll() narrows the value to 1.
     */
    public long dirtyFlags = -1L;

    public TitleBarBinding(View root, DataBindingComponent bindingComponent) {
        // Four slots are needed: the root plus iv_back, tv_title and iv_confirm.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdIndexes));
    }

    // The layout's views are mapped once and shared between the base binding and this constructor.
    private TitleBarBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // bindings[3], iv_confirm, is cast to TextView, so that id must name a TextView or a
        // subclass of it in the layout or the cast throws ClassCastException.
        super(root,
                (ImageView) bindings[1],
                (LinearLayout) bindings[0],
                (TextView) bindings[3],
                (TextView) bindings[2],
                bindingComponent

                );
        // linearBase is slot 0, the root itself, so this clears the root's tag.
        this.linearBase.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 1;
        }
        // Requested after the lock is released.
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
        // Nothing is observed, so no field change marks this binding dirty.
        return false;
    }

    /**
     * Clears every dirty bit; hasPendingBindings() then returns false until invalidateAll() runs again.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

}
