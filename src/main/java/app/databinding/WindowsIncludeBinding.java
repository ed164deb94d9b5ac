/*
 * Binds a constraint layout holding four included item_windows layouts, placed by left, right and
 * center guidelines, with no variables of its own. The constructor maps eight slots, passes the
 * four included bindings to the superclass, registers each as contained and then calls
 * invalidateAll(), which invalidates all four children. executeBindings() clears the flags and
 * runs each child's pending bindings in order from item1 to item4. onFieldChange() gives each
 * child its own bit, item1 0x1, item2 0x2, item3 0x4 and item4 0x8, while 0x10 marks a full
 * rebind; hasPendingBindings() checks this binding and then each child.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.parau.pro.videochat.R;

public final class WindowsIncludeBinding extends FourItemBinding {

    /**
     * Eight slots: the root at 0, the four includes at 1 to 4 and the guidelines at 5 to 7.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(8);

    public static final SparseIntArray idToIndexMap;

    static {
        // All four includes sit directly under slot 0 and reuse the same item_windows layout; each
        // entry's position in these arrays decides which slot it lands in.
        includedLayouts.setIncludes(0,
            new String[] {"item_windows", "item_windows", "item_windows", "item_windows"},
            new int[] {1, 2, 3, 4},
            new int[] {R.layout.item_windows, R.layout.item_windows,
                R.layout.item_windows, R.layout.item_windows});
        idToIndexMap = new SparseIntArray();
        idToIndexMap.put(R.id.guideline_left, 5);
        idToIndexMap.put(R.id.guideline_right, 6);
        idToIndexMap.put(R.id.guideline_center, 7);
    }

    public long mDirtyFlags = -1L;

    public WindowsIncludeBinding(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, idToIndexMap));
    }

    private WindowsIncludeBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Slots 1 to 4 become item1 to item4, so their order decides which child is which.
        super(bindingComponent, root, (ShowVideoBinding) bindings[1], (ShowVideoBinding) bindings[2],
                (ShowVideoBinding) bindings[3], (ShowVideoBinding) bindings[4]);
        // The guidelines are only cast, never stored; a wrong type at slots 5 to 7 still throws.
        Guideline guidelineCenter = (Guideline) bindings[7];
        Guideline guidelineLeft = (Guideline) bindings[5];
        Guideline guidelineRight = (Guideline) bindings[6];
        // Register this binding as the container of the included layouts.
        setContainedBinding(item1);
        setContainedBinding(item2);
        setContainedBinding(item3);
        setContainedBinding(item4);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // Marks all bindings dirty and schedules a rebind.
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x10 is the bit above the four per-item bits, so it never collides with a child
            // change.
            mDirtyFlags = 0x10L;
        }
        // Each child is invalidated so its own views rebind as well, since executeBindings() sets
        // no views in this class.
        item1.invalidateAll();
        item2.invalidateAll();
        item3.invalidateAll();
        item4.invalidateAll();
        requestRebind();
    }

    // Applies the pending bindings.
    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Children are run in a fixed order, item1 first and item4 last.
        executeBindingsOn(item1);
        executeBindingsOn(item2);
        executeBindingsOn(item3);
        executeBindingsOn(item4);
    }

    // Reacts to a change of an observed field.
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0 to 3 match item1 to item4; any other id returns false.
        switch (localFieldId) {
            case 0: {
                ShowVideoBinding item = (ShowVideoBinding) object;
                boolean changed = false;
                // Only field id 0 sets a bit; item1 is handled inline here while the others use
                // the onChangeItem helpers.
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x1L;
                        changed = true;
                    }
                }
                return changed;
            }
            case 1: {
                ShowVideoBinding item = (ShowVideoBinding) object;
                return onChangeItem2(fieldId);
            }
            case 2: {
                ShowVideoBinding item = (ShowVideoBinding) object;
                return onChangeItem3(fieldId);
            }
            case 3: {
                ShowVideoBinding item = (ShowVideoBinding) object;
                return onChangeItem4(fieldId);
            }
        }
        return false;
    }

    // Sets a binding variable by its id.
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for any id even though nothing is stored.
        return true;
    }

    // Whether this binding or any included one has pending bindings.
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checks stop at the first child with pending work, so later children are not queried.
        if (item1.hasPendingBindings()) {
            return true;
        }
        if (item2.hasPendingBindings()) {
            return true;
        }
        if (item3.hasPendingBindings()) {
            return true;
        }
        if (item4.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Example: a whole-object change on item2 arrives as local field 1 with field id 0 and sets
     * bit 0x2; any other field id returns false.
     */
    public final boolean onChangeItem2(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Handles item3 the same way, setting bit 0x4 for field id 0.
     */
    public final boolean onChangeItem3(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * For item4 the bit is 0x8; together with 0x1, 0x2, 0x4 and 0x10 this gives five distinct
     * flags.
     */
    public final boolean onChangeItem4(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
}
