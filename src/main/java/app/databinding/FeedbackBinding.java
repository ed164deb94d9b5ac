/*
 * Binds a feedback layout to the fields of SearchInputBinding; the layout has a close icon, an
 * input field, five star images, a thumb and a hand image, and several texts. The views are found
 * through the ids in VIEW_ID_MAP. No variable is bound, so executeBindings only clears the pending
 * flag that invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.parau.pro.videochat.R;

public final class FeedbackBinding extends SearchInputBinding   {
    /**
     * Fourteen ids fill slots 1 to 14, and slot 0 is the root ConstraintLayout, which gives
     * mapBindings its size of 15.
     */
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    static {
        VIEW_ID_MAP.put(R.id.iv_close, 1);
        VIEW_ID_MAP.put(R.id.guide, 2);
        VIEW_ID_MAP.put(R.id.et, 3);
        VIEW_ID_MAP.put(R.id.tv_email, 4);
        VIEW_ID_MAP.put(R.id.tv_submit, 5);
        VIEW_ID_MAP.put(R.id.iv_thumb, 6);
        VIEW_ID_MAP.put(R.id.tv_title, 7);
        VIEW_ID_MAP.put(R.id.iv_star3, 8);
        VIEW_ID_MAP.put(R.id.iv_star2, 9);
        VIEW_ID_MAP.put(R.id.iv_star4, 10);
        VIEW_ID_MAP.put(R.id.iv_star1, 11);
        VIEW_ID_MAP.put(R.id.iv_star5, 12);
        VIEW_ID_MAP.put(R.id.tv_tap, 13);
        VIEW_ID_MAP.put(R.id.iv_hand, 14);
    }

    public long dirtyFlags = -1L;

    public FeedbackBinding(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, VIEW_ID_MAP));
    }

    private FeedbackBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // The arguments follow the superclass constructor's order, not slot order; the stars, for
        // example, go as star1 (11), star2 (9), star3 (8), star4 (10), star5 (12).
        super(bindingComponent, root,
                (EditText) bindings[3], (ImageView) bindings[1], (ImageView) bindings[14], (ImageView) bindings[11], (ImageView) bindings[9], (ImageView) bindings[8], (ImageView) bindings[10], (ImageView) bindings[12], (ImageView) bindings[6], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[13], (TextView) bindings[7]);
        // The guideline is read from its slot but not handed to the superclass, which takes no
        // guideline.
        Guideline bindingGuide = (Guideline) bindings[2];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Registers this binding on the root view so it can be found from the view later.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int bindingIndicesbindingIndex, Object ni, int fieldId) {
        switch (bindingIndicesbindingIndex) {
            default:
                return false;
        }
    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0x0L;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Reports any variable id as handled without storing a value.
        return true;
    }
}
