package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.parau.pro.videochat.R;

import res.BindingIds;

public final class InviteCardBinding extends ActionButtonBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    @Override
    public boolean e0(int index, int fieldId, Object obj) {
        return false;
    }

    @Override
    public boolean k0(int index, Object obj) {
        // Only variable 25 is accepted. Its value is unboxed and dropped, so null throws
        // NullPointerException and a non-Integer throws ClassCastException. No dirty bit is set.
        if (25 == index) {
            ((Integer) obj).intValue();
            return true;
        }
        return false;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.tv_message, 1);
        sViewsWithIds.put(R.id.btn_invite, 2);
    }

    public InviteCardBinding(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    // Receives the views already looked up from the layout.
    private InviteCardBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Slot 0, the CardView root, also becomes the cvCard field.
        super(bindingComponent, root, (Button) bindings[2], (CardView) bindings[0], (TextView) bindings[1]);
        this.mDirtyFlags = -1L;
        this.cvCard.setTag(null);
        root.setTag(BindingIds.dataBinding, this);
        J();
    }

    @Override
    public void d() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public void J() {
        synchronized (this) {
            // Uses 2 rather than 1 as its rebind value. l() only checks for non-zero.
            mDirtyFlags = 2L;
        }
        h0();
    }

    @Override
    public boolean l() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
