/*
 * Binds a page with two Buttons, a FrameLayout root, a top ConstraintLayout, a OneRecyclerView, a
 * ProgressBar, a LinearLayout and two TextViews spread over nine slots. Its only data is a click
 * listener, set through variable id 45, which executeBindings() attaches to both buttons.
 * setVariable() marks bit 0x1 and invalidateAll() bit 0x2, and either one makes the next pass
 * reapply the listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.ui.widgets.onerecycler.OneRecyclerView;
import com.parau.pro.videochat.R;


public final class SelectionBinding extends RecyclerPageBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags = -1;

    public SelectionBinding(View root, DataBindingComponent bindingComponent) {
        // Slots 0, 1 and 2 (the root and both buttons) have no viewIdMap entry, so mapBindings
        // finds them by tag. Slots 3 to 8 come from the ids below.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewIdMap));
    }

    private SelectionBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (Button) bindings[1], (Button) bindings[2], (FrameLayout) bindings[0],
                (ConstraintLayout) bindings[4], (OneRecyclerView) bindings[7], (ProgressBar) bindings[8],
                (LinearLayout) bindings[3], (TextView) bindings[6], (TextView) bindings[5]);
        // These three views were located by tag, so their tags are cleared once mapped.
        firstButton.setTag(null);
        secondButton.setTag(null);
        container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // The flags are copied and zeroed under the lock. A setVariable() arriving mid-pass then
        // sets a fresh bit and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The field is read once, so both buttons receive the same listener even if it is replaced
        // during the pass.
        View.OnClickListener clickListener = this.clickListener;

        // Right after construction the flags are 2, and 2 & 3 = 2, so the current listener,
        // possibly null, is set before any setVariable() call.
        if ((dirtyFlags & 0x3L) != 0) {
            this.firstButton.setOnClickListener(clickListener);
            this.secondButton.setOnClickListener(clickListener);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // invalidateAll() assigns 2 rather than OR-ing, which drops a pending 0x1. The listener is still
            // applied because executeBindings() tests 0x3.
            dirtyFlags = 2;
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
    public final boolean setVariable(int variableId, final Object variable) {
        // Only id 45 is accepted. A non-null value of another type fails the cast before any state
        // changes.
        if (45 == variableId) {
            clickListener = (View.OnClickListener) variable;
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(45);
            requestRebind();
            return true;
        } else {
            return false;
        }

    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        viewIdMap.put(R.id.root, 3);
        viewIdMap.put(R.id.layout_top, 4);
        viewIdMap.put(R.id.title, 5);
        viewIdMap.put(R.id.select_count, 6);
        viewIdMap.put(R.id.orv, 7);
        viewIdMap.put(R.id.progress, 8);
    };

}
