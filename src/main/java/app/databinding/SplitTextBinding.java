/*
 * Binds a LinearLayout row with a left text, a right text and a right icon; the layout declares no
 * variables. The views come from mapBindings by id and go to the parent constructor, the root is
 * tagged with this binding, and rebinding only clears dirtyFlags.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.parau.pro.videochat.R;


public final class SplitTextBinding extends TextInfoBinding  {


    /**
     * Three ids use slots 1 to 3; the root in slot 0 makes the array size 4.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_left, 1);
        sViewsWithIds.put(R.id.tv_right, 2);
        sViewsWithIds.put(R.id.iv_right, 3);
    }

    public long dirtyFlags = -1L;

    public SplitTextBinding(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private SplitTextBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // This parent constructor takes the root first and the component last; slot 0, the root
        // itself, is passed as the LinearLayout.
        super(root
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , bindingComponent);
        // Drops the tag mapBindings used to find the container, as the other bindings here do with
        // bindings[0].
        this.container.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int localFieldIndex) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {

        return true;
    }


    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
