/*
 * Binds a layout of a LinearLayout root holding a title TextView and an arrow ImageView, handing
 * the title to TextBinding3; because no variables are stored, a pass is pending only between
 * invalidateAll and the next executeBindings.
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

public final class ArrowTitleBinding extends TextBinding3 {
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is read back as
     * the root, so the title lands in slot 1 and the arrow in slot 2.
     */
    public static final SparseIntArray sIdMap = new SparseIntArray();
    public long dirtyFlags = -1;

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Accepts every variable id and stores nothing, so no call here ever marks bindings dirty.
        return true;
    }

    static {
        sIdMap.put(R.id.title, 1);
        sIdMap.put(com.parau.pro.videochat.R.id.arrow, 2);
    }

    public ArrowTitleBinding(View view, DataBindingComponent dataBindingComponent) {
        this(view, dataBindingComponent, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, null, sIdMap));
    }

    private ArrowTitleBinding(View view, DataBindingComponent dataBindingComponent, Object[] mapBindings) {
        super(dataBindingComponent, view, (TextView) mapBindings[1]);
        ImageView imageView = (ImageView) mapBindings[2];
        ((LinearLayout) mapBindings[0]).setTag(null);
        // Registers this binding on the root under the library's dataBinding tag, then
        // invalidateAll leaves bit 1 set until the first executeBindings.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
