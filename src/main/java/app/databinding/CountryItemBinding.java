package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.parau.pro.videochat.R;

import res.BindingIds;

/**
 * A single text view in slot 1 under a LinearLayout root.
 */
public final class CountryItemBinding extends TextHolderBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    @Override
    public boolean e0(int index, int fieldId, Object obj) {
        return false;
    }

    @Override
    public boolean k0(int index, Object obj) {
        return true;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.tv_country, 1);
    }

    public CountryItemBinding(View root, DataBindingComponent bindingComponent) {
        // 2 slots: the root and tv_country.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    // Receives the views already looked up from the layout.
    private CountryItemBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1]);
        // All bits are set here, then narrowed to 1 by J() a few lines below.
        this.mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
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
            mDirtyFlags = 1L;
        }
        h0();
    }

    @Override
    public boolean l() {
        // True while any bit is set, from J() until d() clears them.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
