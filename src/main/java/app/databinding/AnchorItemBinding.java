/*
 * Binds an inflated list-item layout to its views and applies one variable, a click listener, to
 * the root ConstraintLayout. The constructor collects the views into an array, passes four of them
 * to the base class, marks everything dirty and requests a rebind. The setters and invalidateAll
 * set bits in dirtyFlags while holding the object's lock. executeBindings reads and clears those
 * bits in one locked step, then writes the listener to the root only if bit 0 or bit 1 was set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.ui.widgets.drawable.RoundedImageView;
import com.parau.pro.videochat.R;

public final class AnchorItemBinding extends AvatarItemBinding {

    /**
     * Maps view ids to slots in the array that mapBindings fills. Slot 0 is the root, so the ids
     * take slots 1 to 5 and the array size passed below is 6.
     */
    public static final SparseIntArray viewIdMap;

    public final ConstraintLayout rootLayout;

    /**
     * The invalidateAll call at the end of the constructor overwrites this starting value.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.iv_bg, 1);
        viewIdMap.put(R.id.tv_online, 2);
        viewIdMap.put(R.id.tv_anchor_name, 3);
        viewIdMap.put(R.id.tv_country, 4);
        viewIdMap.put(R.id.video, 5);
    }

    public AnchorItemBinding(View view, DataBindingComponent bindingComponent) {
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, viewIdMap));
    }

    private AnchorItemBinding(View view, DataBindingComponent bindingComponent, Object[] os) {
        super(view, (TextView) os[3], (TextView) os[4], (TextView) os[2], (RoundedImageView) os[1], bindingComponent);
        // only checks the view type, the view is not kept
        ImageView videoImage = (ImageView) os[5];
        rootLayout = (ConstraintLayout) os[0];
        rootLayout.setTag(null);
        // Stores this binding on the root view so the data binding library can find it from the
        // view.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the full rebind and bit 0 a new listener. Starting at 2 makes the first executeBindings
            // apply even a null listener.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        View.OnClickListener data = clickListener;

        // Example: after construction the flags are 2, and 2 & 3 is nonzero, so the listener is
        // written even while it is still null. When no bits are pending, the view is left alone.
        if ((dirtyFlags & 3L) != 0) {
            rootLayout.setOnClickListener(data);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int id1) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public final boolean setVariable(int applyFlag, Object object) {
        // The cast accepts null. Any other object that is not a View.OnClickListener throws
        // ClassCastException.
        if (45 == applyFlag) {
            setClickListener((View.OnClickListener) object);
            return true;
        }
        return false;
    }

    @Override
    public final void setClickListener(View.OnClickListener clickListener) {
        // Set before the flag, so the next executeBindings reads this listener.
        this.clickListener = clickListener;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(45);
        requestRebind();
    }
}
