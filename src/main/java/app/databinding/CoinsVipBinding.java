/*
 * Binds a frame with three image views, two text views and a progress bar, driven by two booleans
 * held in the ToggleIconBinding base: selected (open) and locked. Each setter stores its value,
 * sets a dirty bit and requests a rebind. executeBindings takes and clears the mask under the lock
 * and derives the second icon's alpha and the progress bar's visibility. It then applies only what
 * the set bits cover.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.parau.pro.videochat.R;


public final class CoinsVipBinding extends ToggleIconBinding  {

    // views
    public final ProgressBar progressBar;

    public long mDirtyFlags = -1L;

    public CoinsVipBinding(View root, DataBindingComponent bindingComponent) {
        // Seven slots: slot 0 is the root frame, slots 3 to 6 come from the viewIdMap ids, and
        // slots 1 and 2, which have no id entry, are filled from the views' binding tags.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIdMap));
    }

    private CoinsVipBinding(View root, DataBindingComponent bindingComponent, Object[] mapBindings) {
        super(bindingComponent, root, (ImageView) mapBindings[6], (ImageView) mapBindings[1], (ImageView) mapBindings[5], (TextView) mapBindings[4], (TextView) mapBindings[3]);
        this.secondIcon.setTag(null);
        ((FrameLayout) mapBindings[0]).setTag(null);
        this.progressBar = (ProgressBar) mapBindings[2];
        this.progressBar.setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-refresh bit and lies inside both the 0x7 and 0x6 masks, so alpha and
            // visibility are both recomputed.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        switch(variableId)
        {
            case 21 :
                // The value is cast to Boolean and unboxed, so a null value throws
                // NullPointerException. Ids other than 21 and 26 return false.
                setSelected((Boolean) variable);
                return true;
            case 26 :
                setLocked((Boolean) variable);
                return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        boolean open = mSelected;
        boolean locked = mLocked;

        // dirty bits: 0x1 open, 0x2 locked
        if ((dirtyFlags & 0x7L) != 0L) {
            // 0x20 marks the not-open case, and the visibility step below reads that bit.
            if (open) {
                dirtyFlags |= 0x40L;
            } else {
                dirtyFlags |= 0x20L;
            }
        }
        float secondIconAlpha;
        if ((dirtyFlags & 0x6L) != 0L) {
            if (locked) {
                dirtyFlags |= 0x10L;
            } else {
                dirtyFlags |= 0x8L;
            }
            if ((dirtyFlags & 0x20L) != 0L) {
                if (locked) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            // Alpha is recomputed only when the locked bit or the full bit is set. A change of
            // selection alone (0x1) leaves the current alpha untouched.
            secondIconAlpha = locked ? 0.5f : 1.0f;
        } else {
            secondIconAlpha = 0.0f;
        }
        int lockedVisibility;
        // Example: open false and locked true sets 0x20 and gives VISIBLE; open false and locked
        // false gives GONE.
        if ((dirtyFlags & 0x20L) != 0L) {
            lockedVisibility = locked ? View.VISIBLE : View.GONE;
        } else {
            lockedVisibility = View.VISIBLE;
        }
        // progress is hidden while open, otherwise shown only when locked
        int progressVisibility = View.GONE;
        // Trace: after setLocked(true) with open false, mask 0x2 hits 0x7 and open is false, so
        // progress takes lockedVisibility, which is VISIBLE. With open true, progress stays GONE.
        if ((dirtyFlags & 0x7L) != 0L) {
            if (!open) {
                progressVisibility = lockedVisibility;
            }
        } else {
            progressVisibility = View.VISIBLE;
        }

        // Alpha is skipped when the build SDK level is below 11, because View.setAlpha needs API
        // 11.
        if ((dirtyFlags & 0x6L) != 0L && getBuildSdkInt() >= 11) {
            this.secondIcon.setAlpha(secondIconAlpha);
        }
        if ((dirtyFlags & 0x7L) != 0L) {
            this.progressBar.setVisibility(progressVisibility);
        }
    }

    @Override
    public final void setSelected(boolean open) {
        // The base field is written before the dirty bit is set, so the scheduled rebind reads the
        // new value.
        this.mSelected = open;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        requestRebind();
    }

    @Override
    public final void setLocked(boolean locked) {
        this.mLocked = locked;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
        requestRebind();
    }

    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.tv_name, 3);
        viewIdMap.put(R.id.tv_coins, 4);
        viewIdMap.put(R.id.iv_vip, 5);
        viewIdMap.put(R.id.iv_special, 6);
    }
}
