/*
 * Binds the beauty settings layout by placing its views in the slots that mapBindings fills from
 * the root view. The private constructor hands the seek bars, labels, container and divider from
 * those slots to the parent in the order it takes them. No layout values are bound, so the dirty
 * flags only record whether a rebind is pending: invalidateAll sets one bit and executeBindings
 * clears it. setVariable accepts variable id 20 without keeping the value.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.module.live.fragment.AbstractVideoChatFragment;
import com.parau.pro.videochat.R;

public final class BeautySettingBinding extends SeekBarBinding  {

    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root, so the root plus
     * indices 1 to 15 fill the 16 slots requested in the public constructor.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline12, 1);
        sViewsWithIds.put(R.id.textView6, 2);
        sViewsWithIds.put(R.id.textView, 3);
        sViewsWithIds.put(R.id.beauty_eye, 4);
        sViewsWithIds.put(R.id.beauty_chin, 5);
        sViewsWithIds.put(R.id.textView2, 6);
        sViewsWithIds.put(R.id.textView3, 7);
        sViewsWithIds.put(R.id.beauty_cheek, 8);
        sViewsWithIds.put(R.id.beauty_rosy, 9);
        sViewsWithIds.put(R.id.textView4, 10);
        sViewsWithIds.put(R.id.beauty_derma_title, 11);
        sViewsWithIds.put(R.id.beauty_white, 12);
        sViewsWithIds.put(R.id.beauty_derma, 13);
        sViewsWithIds.put(R.id.view, 14);
        sViewsWithIds.put(R.id.tv_default, 15);
    }

    public long mDirtyFlags;

    public BeautySettingBinding(View view, DataBindingComponent component) {
        // mapBindings walks the view tree once and returns the 16-slot array that the private
        // constructor reads.
        this(view, component, ViewDataBinding.mapBindings(component, view, 16, null, sViewsWithIds));
    }

    private BeautySettingBinding(View view, DataBindingComponent component, Object[] bindings) {
        super(component, view, (AppCompatSeekBar) bindings[8], (AppCompatSeekBar) bindings[5], (AppCompatSeekBar) bindings[13], (TextView) bindings[11], (AppCompatSeekBar) bindings[4], (AppCompatSeekBar) bindings[9], (AppCompatSeekBar) bindings[12], (ConstraintLayout) bindings[0], (TextView) bindings[3], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[10], (TextView) bindings[2], (TextView) bindings[15], (View) bindings[14]);
        // only type-checked, the guideline is not kept
        Guideline guideline = (Guideline) bindings[1];

        // -1 marks every bit dirty until invalidateAll below narrows it to its single bit.
        this.mDirtyFlags = -1L;
        this.container.setTag((Object) null);

        // Registers this binding on the root view so the data binding library can find it from the
        // view.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0b10L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole rebind, since no view here depends on a variable.
            mDirtyFlags = 0b0L;
            return;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {

        boolean variableSet;
        // The value is cast, so a non-null object of another type throws ClassCastException, and
        // then it is dropped. Any other id returns false.
        if (20 == variableId) {

            AbstractVideoChatFragment listener = (AbstractVideoChatFragment) variable;
            variableSet = true;

        } else {
            variableSet = false;
        }
        return variableSet;

    }
}
