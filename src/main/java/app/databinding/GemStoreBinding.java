/*
 * Binds a gem store screen with a top space, an info view, a gems row, coin text and a list. The
 * constructor maps 11 slots by id, passes seven views to the parent, tags the root and marks it
 * dirty. The layout has no bound expressions, so executing only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvavan.chat.module.mine.item.ParaMineInfoView;
import com.lorvavan.chat.ui.widgets.animtebtn.BasicButtonLayout;
import com.parau.pro.videochat.R;

public final class GemStoreBinding extends MineInfoBinding {

    /**
     * Id to slot map used by mapBindings; slot 0 is the root ConstraintLayout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.top_space, 1);
        sViewsWithIds.put(com.parau.pro.videochat.R.id.info, 2);
        sViewsWithIds.put(R.id.ll_gems, 3);
        sViewsWithIds.put(R.id.iv_icon, 4);
        sViewsWithIds.put(R.id.coin_parent, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.gem_store_title, 7);
        sViewsWithIds.put(R.id.tv_coins, 8);
        sViewsWithIds.put(R.id.iv_right, 9);
        sViewsWithIds.put(R.id.recycle_view, 10);
    }

    public long mDirtyFlags = -1L;

    public GemStoreBinding(View root, DataBindingComponent bindingComponent) {
        // 11 slots: the root and the ten registered ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private GemStoreBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[7], (ParaMineInfoView) bindings[2],
                (BasicButtonLayout) bindings[3], (RecyclerView) bindings[10], (Space) bindings[1],
                (TextView) bindings[8], (TextView) bindings[6]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Tagging the root makes this binding retrievable from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // One dirty bit covers the whole layout.
            mDirtyFlags = 1;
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
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for any id; no variable is stored.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is ever reported.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
