/*
 * Binds a click listener onto an item layout that holds an ImageView and a TextView. setVariable
 * stores the listener under variable id 45 and sets dirty bit 1, invalidateAll sets bit 2, and
 * executeBindings reads and clears the flags under the object lock. It re-applies the listener to
 * clItem when either bit was set. The constructor maps the views and then calls invalidateAll, so
 * the first pass always sets the listener on clItem, even a null one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.parau.pro.videochat.R;


public final class ChooseTextBinding extends ClickableItemBinding2 {
    /**
     * Assigns slots in the array that mapBindings() fills: R.id.choose goes to slot 1 and the text
     * view to slot 2.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 45 is handled; any other id returns false and leaves the flags and
        // listener untouched.
        if (45 == variableId) {
            this.clickListener = (View.OnClickListener) variable;
            // bit 1 marks a changed click listener
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            notifyPropertyChanged(45);
            requestRebind();
            return true;
        }
        return false;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.choose, 1);
        sViewsWithIds.put(com.parau.pro.videochat.R.id.text, 2);
    }

    public ChooseTextBinding(View root, DataBindingComponent bindingComponent) {
        // The 3 slots are: slot 0, the ConstraintLayout handed on as clItem; slot 1, the
        // ImageView; slot 2, the TextView.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    // Receives the views already looked up from the layout.
    private ChooseTextBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[1], (ConstraintLayout) bindings[0], (TextView) bindings[2]);
        this.mDirtyFlags = -1L;
        this.clItem.setTag(null);
        // Stores this binding on the root view, where DataBindingUtil.getBinding() reads it back.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long j;
        // The read and the reset happen under one lock, so a bit set by a concurrent setVariable()
        // lands either before the read or in the flags for the next pass.
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        View.OnClickListener onClickListener = this.clickListener;
        // Example: after setVariable(45, l) the flags are 1 and 1 & 3 = 1; after invalidateAll()
        // they are 2 and 2 & 3 = 2; in both cases the listener is applied.
        if ((j & 3) != 0) {
            this.clItem.setOnClickListener(onClickListener);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 must stay distinct from the listener bit 1 and stay inside the mask 3 that executeBindings()
            // tests.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
