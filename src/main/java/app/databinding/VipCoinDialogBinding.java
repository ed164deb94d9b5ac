package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.parau.pro.videochat.R;

/**
 * This layout has no variables. Its views are only exposed as fields, and 0x1 is the single
 * full-rebind bit.
 */
public final class VipCoinDialogBinding extends StatusCardBinding   {
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    static {
        VIEW_ID_MAP.put(R.ViewIds.iv_close, 1);
        VIEW_ID_MAP.put(R.ViewIds.tv_content, 2);
        VIEW_ID_MAP.put(R.ViewIds.tv_get_coin, 3);
        VIEW_ID_MAP.put(R.ViewIds.btn_vip, 4);
    }

    public long dirtyFlags = -1L;

    public VipCoinDialogBinding(View root, DataBindingComponent bindingComponent) {
        // There are 5 slots: the root at 0 and the four ids at 1–4.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, VIEW_ID_MAP));
    }

    private VipCoinDialogBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // The arguments follow the superclass parameter order, not the slot numbers: btn_vip at
        // slot 4 comes second.
        super(root, (ImageView) bindings[1], (TextView) bindings[4], (TextView) bindings[2], (TextView) bindings[3], bindingComponent);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(BindingTags.TagKeys.dataBinding, this);
        J();
    }
    @Override
    public final void J() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        h0();
    }
    @Override
    public final boolean l() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean e0(int bindingIndicesbindingIndex, int fieldId, Object ni) {
        switch (bindingIndicesbindingIndex) {
            default:
                return false;
        }
    }
    @Override
    public final void d() {
        // With nothing to bind, a pass only clears the flags.
        synchronized(this) {
            this.dirtyFlags = 0x0L;
        }
    }

    @Override
    public final boolean k0(int variableId, Object variable) {
        // Reports every variable as accepted, even though none is stored.
        return true;
    }
}
