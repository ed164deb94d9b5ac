/*
 * Binds a beauty panel layout whose LinearLayout root includes beauty_layout as a SeekBarBinding
 * and holds a touch view. The constructor maps the views into slots, registers the included
 * binding as a child, tags the root and marks a full pass. After that, invalidateAll,
 * hasPendingBindings and executeBindings forward to that child binding. This binding's own flags
 * only record whether a pass is still pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.parau.pro.videochat.R;

public final class BeautyPanelBinding2 extends ContentItemBinding2 {

    /**
     * Slot 0 is the root, and its include entry puts beauty_layout at slot 1, for three slots in
     * all.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set, so the binding reads as pending until the constructor's
     * invalidateAll narrows it to 0x2.
     */
    public long mDirtyFlags = -1;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[] {"beauty_layout"}, new int[] {1}, new int[] {R.layout.beauty_layout});
        sViewsWithIds = new SparseIntArray();
        // The touch view takes slot 2 of the mapped array.
        sViewsWithIds.put(R.id.v_touch, 2);
    }

    public BeautyPanelBinding2(View _root, DataBindingComponent bindingComponent) {
        // mapBindings walks _root and fills a three-slot array: 0 is the root, 1 the included
        // binding and 2 the touch view.
        this(_root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, _root, 3,
                sIncludes, sViewsWithIds));
    }

    private BeautyPanelBinding2(View _root, DataBindingComponent bindingComponent, Object[] boundViews) {
        super(bindingComponent, _root, (SeekBarBinding) boundViews[1], (View) boundViews[2]);
        // link the included binding to this one
        ViewDataBinding contentView = this.contentView;
        // Only a non-null include is registered, and registration makes its changes arrive in
        // onFieldChange with local id 0.
        if (contentView != null) {
            setContainedBinding(this.contentView);
        }
        ((LinearLayout) boundViews[0]).setTag(null);
        _root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidation bit, and setting it also clears the included-change
                // bit 0x1.
                mDirtyFlags = 0x2L;
        }
        // Invalidating the child keeps both bindings in step, and requestRebind then schedules
        // executeBindings.
        contentView.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pass still counts as pending when only the included binding has dirty state.
        if (contentView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeContentView((SeekBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContentView(SeekBarBinding ContentView, int fieldId) {
        // field id 0 stands for any change of the included binding
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 makes hasPendingBindings report the change until executeBindings
                    // clears it.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // This binding has no expressions of its own, so executeBindingsOn just runs the included
        // binding's pending work.
        executeBindingsOn(contentView);
    }
}
