/*
 * Binds a click listener to the single button of a web game screen. The other views, a web view, a
 * progress bar, an empty view and a swipe refresh layout, are only passed to the superclass.
 * setClickListener, called directly or through setVariable with id 45, stores the listener, sets
 * bit 0x1, notifies property 45 and requests a rebind. executeBindings then applies the stored
 * listener to the button.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorvavan.chat.ui.widgets.EmptyView;
import com.parau.pro.videochat.R;


public final class WebGameBinding
        extends WebPageBinding2 {
    public static final SparseIntArray viewIndexes = new SparseIntArray();

    static {
        // Slot 0 is the root and slot 1 the button. Neither is listed here; the constructor clears
        // their tags after mapping.
        viewIndexes.put(R.id.head_view, 2);
        viewIndexes.put(R.id.web_layout, 3);
        viewIndexes.put(R.id.view_root, 4);
        viewIndexes.put(R.id.game_view, 5);
        viewIndexes.put(R.id.empty_head_view, 6);
        viewIndexes.put(R.id.progress_bar, 7);
        viewIndexes.put(R.id.view_empty, 8);
    }

    public long dirtyFlags;

    public WebGameBinding(android.view.View target, DataBindingComponent componentBinding) {
        this(target, componentBinding, ViewDataBinding.mapBindings(componentBinding, target, 9, null, viewIndexes));
    }

    private WebGameBinding(View target, DataBindingComponent componentBinding, Object[] bindings) {
        super(componentBinding, target, (Button) bindings[1], (WebView) bindings[5], (Space) bindings[2],
                (ProgressBar) bindings[7], (EmptyView) bindings[8], (SwipeRefreshLayout) bindings[4],
                (LinearLayout) bindings[3]);
        // the empty head view is mapped but not kept by this binding
        Space emptyHeadView = (Space) bindings[6];
        this.dirtyFlags = -1;

        this.button.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);

        setRootTag(target);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x2 is kept apart from the 0x1 of a new listener, and the 0x3 mask in
            // executeBindings reacts to either.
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
        android.view.View.OnClickListener clickListenerFromRoot = this.mClickListener;

        // For example, the first pass has flags 0x2 and applies the current listener even if it is
        // still null.
        if ((prevDirtyFlags & 0x3L) != 0) {
            // A null listener clears the button's click handler.
            this.button.setOnClickListener(clickListenerFromRoot);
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
        switch (variableId) {
            case 45: {
                setClickListener((android.view.View.OnClickListener) variable);
                return true;
            }
        }
        // Other ids return false. A value that is not a View.OnClickListener throws
        // ClassCastException at the cast.
        return false;
    }

    @Override
    public final void setClickListener(android.view.View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        // Observers of property 45 are told before the rebind is scheduled.
        notifyPropertyChanged(45);
        requestRebind();
    }

}
