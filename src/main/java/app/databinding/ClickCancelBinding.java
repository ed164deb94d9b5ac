/*
 * Connects one cancel callback to clicks on two views, the title text and the right-hand view.
 * setVariable with id 15 stores the callback, sets bit 0x1 and requests a rebind. executeBindings
 * then attaches a shared listener that forwards each click to the callback's onCancel. When the
 * callback is null, it removes the listeners from both views instead.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.parau.pro.videochat.R;

import callback.CancelCallback;

public final class ClickCancelBinding
        extends SaveMoneyBinding {
    /**
     * Only the container is listed here. Slots 0 to 2 are the root, the right view and the title,
     * and the constructor takes them by index.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();

    static {
        viewIndexes.put(R.id.ll_container, 3);
    }

    /**
     * Created on the first pass that has a non-null callback and kept afterwards, so later passes
     * only change its target instead of allocating a new listener.
     */
    public ClickCancelBinding.CancelClickListener clickHandler;
    /**
     * Bit 0x1 marks a new callback and 0x2 a full invalidation; the 0x3 mask in executeBindings
     * reacts to either.
     */
    public long dirtyFlags;
    public final TextView titleView;

    public ClickCancelBinding(android.view.View target, DataBindingComponent componentBinding) {
        this(target, componentBinding, ViewDataBinding.mapBindings(componentBinding, target, 4, null, viewIndexes));
    }

    private ClickCancelBinding(View target, DataBindingComponent componentBinding, Object[] bindings) {
        super(componentBinding, target, (LinearLayout) bindings[3], (View) bindings[1]);
        this.dirtyFlags = -1;

        ((FrameLayout) bindings[0]).setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.rightView.setTag(null);

        target.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long prevDirtyFlags = 0;
        synchronized (this) {
            prevDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CancelCallback priceText = (CancelCallback) this.priceText;
        ClickCancelBinding.CancelClickListener javaLangObjectAndroidViewViewOnClickListener = null;

        // For example, after setVariable(15, cb) the flags are 0x1, and 0x1 & 0x3 is non-zero, so
        // both views are refreshed.
        if ((prevDirtyFlags & 0x3L) != 0) {
            // A null callback leaves the listener null, which clears click handling on both views.
            if (priceText != null) {
                // reuse one listener instance and point it at the current callback
                if (clickHandler == null) {
                    clickHandler = new ClickCancelBinding.CancelClickListener();
                }
                clickHandler.value = priceText;
                javaLangObjectAndroidViewViewOnClickListener = clickHandler;
            }
        }

        if ((prevDirtyFlags & 0x3L) != 0) {
            this.titleView.setOnClickListener(javaLangObjectAndroidViewViewOnClickListener);
            this.rightView.setOnClickListener(javaLangObjectAndroidViewViewOnClickListener);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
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
    public final boolean setVariable(int variableId, Object variable) {
        // Any other id returns false. A value that is not a CancelCallback throws
        // ClassCastException at the cast.
        switch (variableId) {
            case 15: {
                this.priceText = (CancelCallback) variable;
                synchronized (this) {
                    this.dirtyFlags |= 0x1L;
                }
                notifyPropertyChanged(15);
                requestRebind();
                return true;
            }
        }
        return false;
    }

    /**
     * Attached to the views only after executeBindings has set value, so the first click already
     * has a callback to call.
     */
    public static final class CancelClickListener implements android.view.View.OnClickListener {
        public CancelCallback value;

        @Override
        public void onClick(android.view.View view) {
            this.value.onCancel();
        }

    }
}
