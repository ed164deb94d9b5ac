/*
 * Binds a layout of five id'd views under a ConstraintLayout root. mapBindings fills a six-slot
 * array, and the private constructor passes slots 1 to 5 to RecyclerBinding, tags the root and
 * schedules a first pass through invalidateAll. mDirtyFlags, guarded by this, records whether a
 * pass is pending; executeBindings only clears it, because nothing is written to a view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.parau.pro.videochat.R;

public final class BottomSheetBinding extends RecyclerBinding {

    /**
     * Maps each view id to its slot index; slot 0 is kept for the root, which is why mapBindings
     * is given size 6.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(com.parau.pro.videochat.R.id.recycle_view, 2);
        sViewsWithIds.put(com.parau.pro.videochat.R.id.action, 3);
        sViewsWithIds.put(com.parau.pro.videochat.R.id.bg, 4);
        sViewsWithIds.put(com.parau.pro.videochat.R.id.close, 5);
    }


    /**
     * Every bit is set until the constructor's invalidateAll replaces the value with 2.
     */
    public long mDirtyFlags = -1L;

    public BottomSheetBinding(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private BottomSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: slot 4 comes first, then
        // 5, 1, 3 and 2.
        super(root
              , (View) bindings[4]
              , (ImageView) bindings[5]
              , (TextView) bindings[1]
              , (ConstraintLayout) bindings[3]
              , (RecyclerView) bindings[2]
              , bindingComponent
              );

        final ConstraintLayout element0 = (ConstraintLayout) bindings[0];
        // Clears the binding tag on the root view that mapBindings read.
        element0.setTag(null);

        // Stores this binding on the root under the library's dataBinding id, so it can be fetched
        // from the view later.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }


    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // 45 is the id of the click listener variable
            case 45 : {
                // An object of another type throws ClassCastException here; id 45 returns true and
                // any other id returns false.
                final View.OnClickListener value = (View.OnClickListener) variable;
                break;
            }
            default:
                return false;
        }
        return true;
    }
}
