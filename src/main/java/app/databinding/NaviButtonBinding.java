/*
 * Binds a linear layout holding a description TextView, a BasicButtonLayout and a label TextView,
 * all handed to the ButtonLayoutBinding base. There are no variables or observed fields, so the
 * only state is the dirty mask that invalidateAll sets and executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.lorvavan.chat.ui.widgets.animtebtn.BasicButtonLayout;
import com.parau.pro.videochat.R;


/**
 * Static binding for a navigation button with description and label text; no variables, so executeBindings()
 * only clears the mask.
 */
public final class NaviButtonBinding extends ButtonLayoutBinding  {

    public long mDirtyFlags = -1L;

    public NaviButtonBinding(View root, DataBindingComponent bindingComponent) {
        // Four slots: slot 0 is the root, and slots 1 to 3 match the ids in viewIdMap.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }

    private NaviButtonBinding(View root, DataBindingComponent bindingComponent, Object[] mapBindings) {
        super(bindingComponent, root, (TextView) mapBindings[1], (BasicButtonLayout) mapBindings[2], (TextView) mapBindings[3]);
        ((LinearLayout) mapBindings[0]).setTag(null);

        // setRootTag stores this binding on the root view, so the library can return it for that
        // view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // This is true before the first executeBindings, because the constructor's invalidateAll
        // set bit 0x1.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Any variable id is reported as handled, and the value is dropped.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.descTv, 1);
        viewIdMap.put(R.id.naviLayout, 2);
        viewIdMap.put(R.id.naviTV, 3);
    }
}
